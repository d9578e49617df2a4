/*
 * Base RecyclerView adapter that moves a highlight with D-pad keys, tracking focusedPosition
 * itself instead of relying on view focus. Left and right move it by one, redraw the old and new
 * items and scroll to the new one; up and down are swallowed. Select keys become clicks or long
 * clicks on the item at focusedPosition. Back goes to Spark.mainHandler or AppUtil.onBackPressed.
 * The listeners are installed in onAttachedToRecyclerView, so recyclerView is null until then and
 * moveFocus needs it set.
 */
package app.vod2;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mars.xlog.Log;

import crypto.StringDecoder;

import util.AppUtil;

import org.bitspark.android.Spark;

public abstract class KeyNavAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public static final String TAG = StringDecoder.decode("");

    public RecyclerView recyclerView;
    public int focusedPosition = 0;
    /**
     * Target of the last move attempt; it is reset to 0 whenever the list gains focus.
     */
    public int nextPosition = 0;

    public Context context;

    public KeyNavAdapter(Context context) {
        this.context = context;
    }

    /**
     * Moves focusedPosition by moveCount when the target is in range. A target exactly one step
     * past either end is consumed without moving: with 5 items, focused 4 plus 1 gives 5, so the
     * method returns true and nothing changes. Targets further out return false, so the key is not
     * consumed.
     */
    public static boolean moveFocus(KeyNavAdapter adapter, final RecyclerView.LayoutManager layoutManager, int moveCount) {

        adapter.nextPosition = adapter.focusedPosition + moveCount;

        Log.i(TAG, StringDecoder.decode("") + adapter.focusedPosition + "" + adapter.nextPosition);
        boolean interested = false;
        if (adapter.nextPosition >= 0 && adapter.nextPosition < adapter.getItemCount()) {
            interested = true;

            // Cancel the old focused button
            adapter.notifyItemChanged(adapter.focusedPosition);

            adapter.focusedPosition = adapter.nextPosition;

            // Then focus the next or the previous one.
            adapter.notifyItemChanged(adapter.focusedPosition);
            adapter.recyclerView.scrollToPosition(adapter.focusedPosition);
        } else if (adapter.nextPosition == adapter.getItemCount() || adapter.nextPosition == -1) {
            // Consume the key at either end of the list
            interested = true;
        }
        return interested;
    }

    /**
     * Center, Enter and gamepad A all count as select.
     */
    public static boolean isSelectKey(KeyEvent keyEvent) {
        int keyCode = keyEvent.getKeyCode();
        return (keyCode == KeyEvent.KEYCODE_DPAD_CENTER ||
                keyCode == KeyEvent.KEYCODE_ENTER ||
                keyCode == KeyEvent.KEYCODE_BUTTON_A);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;

        // A change duration of 0 removes the item animator's cross-fade, so the highlight switches
        // at once.
        if (recyclerView.getItemAnimator() != null) recyclerView.getItemAnimator().setChangeDuration(0);

        final RecyclerView list = recyclerView;

        recyclerView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {

                final RecyclerView.LayoutManager layoutManager = list.getLayoutManager();

                // Back is consumed on ACTION_DOWN in every case. It posts message 100 when Spark
                // is ready and interceptBack is set, and otherwise performs normal back
                // navigation.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    if(Spark.isReady() && Spark.interceptBack) {
                        Spark.mainHandler.sendEmptyMessage(100);
                        return true;
                    }
                    Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
                    AppUtil.onBackPressed(context);
                    return true;
                }

                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {

                    // A long-press repeat triggers a long click on the focused item's holder if it
                    // is laid out. A plain press only starts tracking, and the click fires in the
                    // ACTION_UP branch below.
                    if (isSelectKey(keyEvent)) {
                        // Select
                        if ((keyEvent.getFlags() & KeyEvent.FLAG_LONG_PRESS) == KeyEvent.FLAG_LONG_PRESS) {
                            // Use onLongClick
                            if( KeyNavAdapter.this.recyclerView.findViewHolderForAdapterPosition(focusedPosition) != null) KeyNavAdapter.this.recyclerView.findViewHolderForAdapterPosition(focusedPosition).itemView.performLongClick();
                        } else {
                            //Use onClick
                            keyEvent.startTracking();
                        }
                        // Up and down are consumed without any movement.
                        return true;
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        // Up
                        return true;
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        // Down
                        return true;

                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        // Right
                        return moveFocus(KeyNavAdapter.this, layoutManager, 1);
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        // Left
                        return moveFocus(KeyNavAdapter.this, layoutManager, -1);
                    } else {
                        // Other keys are not consumed, so the view's default key handling runs.
                        return false;
                    }
                } else if (keyEvent.getAction() == KeyEvent.ACTION_UP && isSelectKey(keyEvent) && (keyEvent.getFlags() & KeyEvent.FLAG_LONG_PRESS) != KeyEvent.FLAG_LONG_PRESS) {
                    // Use onClick
                    if( KeyNavAdapter.this.recyclerView.findViewHolderForAdapterPosition(focusedPosition) != null) KeyNavAdapter.this.recyclerView.findViewHolderForAdapterPosition(focusedPosition).itemView.performClick();
                    return true;
                } else {
                    return false;
                }
            }
        });

        recyclerView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                Log.i(StringDecoder.decode(""), StringDecoder.decode("") + hasFocus);
                // Gaining focus resets nextPosition, while focusedPosition is kept, so the list
                // returns to the item it last highlighted.
                if(hasFocus) nextPosition = 0;
                notifyItemChanged(focusedPosition);
                if (nextPosition != -100) {
                    notifyItemChanged(focusedPosition);
                }
            }
        });
    }
}
