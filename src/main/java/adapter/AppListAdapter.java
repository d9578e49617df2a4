/*
 * Feeds a list widget from data, a list of AppEntry items assigned from outside. Each row is
 * inflated from app_list_item or reused, then shows the entry's icon and label. Until data is set,
 * the count is zero, so no row is ever bound.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.list.AppEntry;

import com.p2server.phx5.lite.R;

import java.util.List;

/** Shows the installed applications: icon and label. */
public class AppListAdapter extends BaseAdapter {
    public List<AppEntry> data;
    public Context context;

    public AppListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given. Inflating with attachToRoot false leaves it
        // to the list to add the row.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.app_list_item, parent, false);
        AppEntry entry = data.get(position);
        ((ImageView) view.findViewById(R.id.app_icon)).setImageDrawable(entry.icon);
        ((TextView) view.findViewById(R.id.app_label)).setText(entry.label);
        return view;
    }
}
