/*
 * Handles a click on a group tile. It moves the GroupAdapter's selection and focus to the clicked
 * view, and acts further only for groups with restrictedAccess. If Spark.groupUnlocked is set, the
 * flag is cleared, the locked icon is restored, and VodFragment.handler gets message 3 with the
 * group's id and url. Otherwise a PasswordDialog is shown, and its positive button runs
 * LockDialogClickListener.
 */
package app.vod2;

import android.os.Message;
import android.view.View;

import com.p2server.phx5.lite.R;
import com.tencent.mars.xlog.Log;

import app.vod.VodFragment;

import crypto.StringDecoder;

import widget.PasswordDialog;

import org.bitspark.android.Spark;

public class GroupItemClickListener implements View.OnClickListener {
    public final GroupAdapter adapter;
    public final int position;
    public final GroupAdapter.GroupViewHolder holder;

    public GroupItemClickListener(GroupAdapter adapter, int position, GroupAdapter.GroupViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        String tag = StringDecoder.decode("");
        String msg= StringDecoder.decode("") + adapter.recyclerView.getChildLayoutPosition(v)
                 +StringDecoder.decode("");
        Log.i(tag, msg);

        // The old selection is redrawn before the index changes so it loses its highlight, and
        // then the new one is redrawn.
        adapter.notifyItemChanged(adapter.selectedPosition);
        adapter.focusPosition = adapter.recyclerView.getChildLayoutPosition(v);
        adapter.selectedPosition = adapter.recyclerView.getChildLayoutPosition(v);
        adapter.notifyItemChanged(adapter.selectedPosition);
        // The group is looked up by the position captured at bind time, while the selection uses
        // the view's current layout position.
        if(adapter.groups.get(position).restrictedAccess) {
            if (Spark.groupUnlocked) {
                Spark.groupUnlocked = false;
                adapter.notifyItemChanged(adapter.selectedPosition);
                holder.lockIcon.setImageResource(R.mipmap.group_type_lock_1);
                // Clearing pending what=3 messages first leaves only this request in the queue.
                VodFragment.handler.removeMessages(3);
                Message message = Message.obtain(VodFragment.handler, 3, adapter.groups.get(position).id, 0, adapter.groups.get(position).url);
                VodFragment.handler.sendMessage(message);
            } else {
                PasswordDialog.Builder builder = new PasswordDialog.Builder(adapter.context);
                builder.positiveListener = new LockDialogClickListener(adapter, holder, position);
                builder.create().show();
            }
        }
    }
}
