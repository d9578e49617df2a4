/*
 * Adds a gap of spacing pixels below each RecyclerView item and none on the other sides.
 */
package app.vod2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        public final int spacing;

        /**
         * 构造方法
         *
         * @param spacing 间隔
         */
        public SpaceItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        /**
         * 获取item偏移
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Top, left and right keep their default 0, so items touch sideways.
            outRect.bottom = spacing;
        }
}
