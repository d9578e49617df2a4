/*
 * Runs when the password dialog's positive button is pressed. It sets the shared
 * Spark.groupUnlocked flag and shows the open-lock icon. It then redraws the selected group and
 * asks VodFragment.handler to load the group at position, using its id and url.
 * GroupItemClickListener clears the flag on the next click of a restricted group.
 */
package app.vod2;

import android.content.DialogInterface;
import android.os.Message;

import com.p2server.phx5.lite.R;

import app.vod.VodFragment;

import org.bitspark.android.Spark;

public class LockDialogClickListener implements DialogInterface.OnClickListener {
    public final GroupAdapter adapter;
    public final GroupAdapter.GroupViewHolder holder;
    public final int position;

    public LockDialogClickListener(GroupAdapter adapter, GroupAdapter.GroupViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Spark.groupUnlocked = true;
        holder.lockIcon.setImageResource(R.mipmap.group_type_lock_0);
        adapter.notifyItemChanged(adapter.selectedPosition);
        // Dropping pending what=3 messages first leaves only this group's request queued.
        VodFragment.handler.removeMessages(3);
        Message message = Message.obtain(VodFragment.handler, 3, adapter.groups.get(position).id, 0, adapter.groups.get(position).url);
        VodFragment.handler.sendMessage(message);
    }
}
