package app.vod2;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.vod.VodFragment;

import org.bitspark.android.focus.FocusState;

/**
 * A list whose drawn highlight (selectedPosition) keeps with the D-pad focus (focusedPosition):
 * a D-pad move carries the highlight, a click or the code carries the focus.
 */
public abstract class FocusAdapter extends KeyNavAdapter<RecyclerView.ViewHolder> {
    public Context baseContext;
    public FocusState focusArea;
    public int selectedPosition = 0;
    public int focusPosition = 0;
    public int scaledPosition = -1;
    public int lastFocusedPosition = 0;
    public int lastSelectedPosition = 0;

    public FocusAdapter(Context context, FocusState focusArea) {
        super(context);
        this.baseContext = context;
        this.focusArea = focusArea;
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                syncFocus();
            }
        });
    }

    public void syncFocus() {
        if (focusedPosition != lastFocusedPosition) {
            selectedPosition = focusedPosition;
            focusPosition = focusedPosition;
        } else {
            focusedPosition = selectedPosition;
        }
        lastFocusedPosition = focusedPosition;
        if (selectedPosition != lastSelectedPosition) {
            lastSelectedPosition = selectedPosition;
            VodFragment.focusState = focusArea;
            onSelected(selectedPosition);
        }
    }

    /** Called when the highlight moves to another item. */
    public void onSelected(int position) {
    }
}
