/*
 * Builds one row of equal-width buttons for each string in ROWS, with one button per character.
 * Clicking a key inserts its character into editText at the cursor and then tells
 * onKeyClickListener; both targets are optional. D-pad LEFT pressed while the first key of a row
 * has focus goes to the listener given to setOnKeyListener instead of moving focus.
 */
package org.bitspark.android.keyboard.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * An on-screen keyboard of letter and digit keys: a key writes into the EditText given by setEditText,
 * at its cursor, and tells the OnKeyClickListener. LEFT from the first key of a row goes to the OnKeyListener.
 */
public class MyKeyBoardView extends LinearLayout {
    public static final String[] ROWS = {"abcdef", "ghijkl", "mnopqr", "stuvwx", "yz0123", "456789"};
    public EditText editText;
    public OnKeyClickListener onKeyClickListener;
    public OnKeyListener keyListener;

    public MyKeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (String row : ROWS) {
            LinearLayout rowView = new LinearLayout(context);
            for (final char c : row.toCharArray()) {
                Button key = new Button(context);
                key.setText(String.valueOf(c));
                key.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        type(String.valueOf(c));
                    }
                });
                // Width 0 with weight 1 gives each key an equal share of its row's width.
                rowView.addView(key, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            addView(rowView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void type(String key) {
        // getSelectionStart returns -1 when the field has no selection, so Math.max inserts at the
        // start in that case. With the cursor at 3 in "abc", the key is appended.
        if (editText != null) editText.getText().insert(Math.max(editText.getSelectionStart(), 0), key);
        if (onKeyClickListener != null) onKeyClickListener.onKeyClick(key);
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public void setOnKeyClickListener(OnKeyClickListener listener) {
        this.onKeyClickListener = listener;
    }

    @Override
    public void setOnKeyListener(OnKeyListener listener) {
        super.setOnKeyListener(listener);
        // Also kept in a field, because dispatchKeyEvent has to call this same listener.
        keyListener = listener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The focused child of this vertical layout is a row, and that row's child 0 is its
        // leftmost key.
        ViewGroup row = (ViewGroup) getFocusedChild();
        if (keyListener != null && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && row != null && row.getChildAt(0).isFocused()) {
            // The listener's result is returned as is, so if it returns false, LEFT is not passed
            // on to normal dispatch.
            return keyListener.onKey(this, event.getKeyCode(), event);
        }
        return super.dispatchKeyEvent(event);
    }

    public interface OnKeyClickListener {
        void onKeyClick(String key);
    }
}
