/*
 * Shows the groups of a SparseArray in a focusable row. It copies them into a list in key order
 * and puts their keys into defaultGroupIds at the same indexes. Binding draws each group's name
 * and the highlight for selectedPosition. Restricted groups also get a lock icon whose image
 * follows Spark's shared groupUnlocked flag. When the highlight moves, FocusAdapter calls
 * onSelected, which posts message 3 with the group's id and url to the handler.
 */
package app.vod2;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.p2server.phx5.lite.R;

import java.util.ArrayList;
import java.util.List;

import org.bitspark.android.Spark;
import org.bitspark.android.beans.Group;
import org.bitspark.android.focus.FocusState;

/** The group row: the groups in key order; choosing one loads its channels (message 3). */
public class GroupAdapter extends FocusAdapter {
    public List<Group> groups = new ArrayList<>();
    public int[] defaultGroupIds;
    public Handler handler;

    public GroupAdapter(SparseArray<Group> data, Activity activity, Handler handler) {
        super(activity, FocusState.GROUP_LIST);
        this.handler = handler;
        // SparseArray walks its keys in ascending order, so index i of groups and of
        // defaultGroupIds always refers to the same entry. For example, keys -10 and -5 give
        // defaultGroupIds {-10, -5}.
        defaultGroupIds = new int[data.size()];
        for (int i = 0; i < data.size(); i++) {
            groups.add(data.valueAt(i));
            defaultGroupIds[i] = data.keyAt(i);
        }
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(context).inflate(R.layout.group_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GroupViewHolder groupHolder = (GroupViewHolder) holder;
        Group group = groups.get(position);
        groupHolder.name.setText(group.name);
        // Set again on every bind, so a row's selected state follows selectedPosition once that
        // item is notified.
        groupHolder.itemView.setSelected(position == selectedPosition);
        groupHolder.lockIcon.setVisibility(group.restrictedAccess ? View.VISIBLE : View.GONE);
        groupHolder.lockIcon.setImageResource(Spark.groupUnlocked ? R.mipmap.group_type_lock_0 : R.mipmap.group_type_lock_1);
        // A new listener is made on each bind so that it carries the current position and holder.
        groupHolder.itemView.setOnClickListener(new GroupItemClickListener(this, position, groupHolder));
    }

    @Override
    public void onSelected(int position) {
        Group group = groups.get(position);
        // Dropping a still-queued message 3 first means that when the highlight moves quickly
        // across groups, only the last group reached is sent.
        handler.removeMessages(3);
        handler.sendMessage(Message.obtain(handler, 3, group.id, 0, group.url));
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public ImageView lockIcon;

        public GroupViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.group_name);
            lockIcon = itemView.findViewById(R.id.lock_icon);
        }
    }
}
