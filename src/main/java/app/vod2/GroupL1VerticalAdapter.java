/*
 * The same L1 menu, but rows come from l1_item_v instead of l1_item; everything else is inherited
 * from GroupL1Adapter.
 */
package app.vod2;

import android.app.Activity;
import android.os.Handler;

import com.p2server.phx5.lite.R;

import java.util.List;

import org.bitspark.android.beans.GroupBeanModel;

/** The L1 menu of the vertical layout. */
public class GroupL1VerticalAdapter extends GroupL1Adapter {
    public GroupL1VerticalAdapter(List<GroupBeanModel> categories, Activity activity, Handler handler) {
        super(categories, activity, handler);
    }

    @Override
    public int itemLayout() {
        return R.layout.l1_item_v;
    }
}
