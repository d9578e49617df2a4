/*
 * Shows the categories in a focusable menu, each row a TextView inflated from itemLayout(), which
 * a subclass may replace. A click on a row moves the highlight there and then clicks the
 * RecyclerView itself. The RecyclerView's listener, set on attach, calls choose. choose puts the
 * chosen category's group_id into a one-element set inside a Bundle and sends it to the handler as
 * message 2.
 */
package app.vod2;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.p2server.phx5.lite.R;

import crypto.StringDecoder;

import java.util.HashSet;
import java.util.List;

import org.bitspark.android.beans.GroupBeanModel;
import org.bitspark.android.focus.FocusState;

/** The L1 menu: the categories; choosing one shows its groups (message 2). */
public class GroupL1Adapter extends FocusAdapter {
    public List<GroupBeanModel> categories;
    public Handler handler;

    public GroupL1Adapter(List<GroupBeanModel> categories, Activity activity, Handler handler) {
        super(activity, FocusState.GROUP_LIST);
        this.categories = categories;
        this.handler = handler;
    }

    public int itemLayout() {
        return R.layout.l1_item;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(itemLayout(), parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(categories.get(position).name);
        holder.itemView.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old row is notified before selectedPosition changes and the new row after,
                // so both rows redraw their selected state.
                notifyItemChanged(selectedPosition);
                // getAdapterPosition reads the holder's current position, not the position
                // captured when the row was bound.
                selectedPosition = holder.getAdapterPosition();
                notifyItemChanged(selectedPosition);
                // Routing every row click through the RecyclerView's own click lets the single
                // listener set in onAttachedToRecyclerView run choose.
                recyclerView.performClick();
            }
        });
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choose();
            }
        });
    }

    /** Sends the chosen category's id to the VOD screen. */
    public void choose() {
        // Reads selectedPosition, so the category list must not be empty when this runs.
        HashSet<Integer> groupIds = new HashSet<>();
        groupIds.add(categories.get(selectedPosition).group_id);
        Bundle data = new Bundle();
        data.putSerializable(StringDecoder.decode(""), groupIds);
        Message msg = Message.obtain(handler, 2);
        msg.setData(data);
        handler.sendMessage(msg);
    }
}
