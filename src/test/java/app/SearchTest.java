/*
 * Checks the search mode of the VOD screen: the search button toggles it by click, touch or DPAD
 * select, an on-screen keyboard types into the search field, and the grid filters the popular
 * channels by the query. type finds a character in MyKeyBoardView.ROWS and clicks the key view at
 * the same row and column, so the keyboard's child views must follow the order of those strings.
 * shows waits until the grid holds a given number of channels.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.vod.VodFragment;

import com.p2server.phx5.lite.R;

import crypto.StringDecoder;

import org.bitspark.android.keyboard.custom.MyKeyBoardView;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SearchTest extends SparkTestBase {
    public int icon(ImageView view) {
        // Gives the resource id the drawable was created from, so the tests can tell the search
        // icon from the return icon.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    public void type(char c) {
        for (int row = 0; row < MyKeyBoardView.ROWS.length; row++) {
            int column = MyKeyBoardView.ROWS[row].indexOf(c);
            // Every row that contains the character gets a click, so a character found in two rows
            // would be typed twice, and one found nowhere types nothing.
            if (column >= 0) ((ViewGroup) vod.keyboardView.getChildAt(row)).getChildAt(column).performClick();
        }
    }

    public void shows(int count) {
        waitFor(() -> vod.channelAdapter.getItemCount() == count);
    }

    @Test
    public void theSearchButtonEntersAndLeavesSearchModeByClickTouchOrSelect() {
        launch();
        vod.searchButton.performClick();
        idle();
        assertTrue(VodFragment.searchMode);
        assertEquals(View.VISIBLE, vod.keyboardLayout.getVisibility());
        assertEquals(R.mipmap.search_return, icon(vod.searchButton));
        // The channel grid must start at or to the right of the keyboard's right edge, so the
        // keyboard does not cover it.
        assertTrue(VodFragment.channelView.getLeft() >= vod.keyboardLayout.getRight());

        // A touch ACTION_UP on its own leaves search mode, and a DPAD_CENTER press enters it
        // again.
        vod.searchButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(R.mipmap.search_icon, icon(vod.searchButton));
        assertEquals(View.GONE, vod.keyboardLayout.getVisibility());
        key(vod.searchButton, KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(R.mipmap.search_return, icon(vod.searchButton));

        VodFragment.searchMode = false;
        RuntimeEnvironment.getApplication().getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE)
                .edit().putBoolean(StringDecoder.decode(""), false).commit();
        // A second launch checks the vertical search button, whose clicks switch the icon and the
        // text between the return and search states.
        launch();
        vod.searchButtonVertical.performClick();
        assertEquals(R.mipmap.search_return, icon(vod.searchIcon));
        assertEquals(spark.getString(R.string.Back), vod.searchText.getText().toString());
        vod.searchButtonVertical.performClick();
        assertEquals(R.mipmap.search_icon, icon(vod.searchIcon));
        assertEquals(spark.getString(R.string.Search), vod.searchText.getText().toString());
    }

    @Test
    public void keysTypeAtTheCursorAndTheGridShowsMatchingPopularChannelsInAnyCase() {
        launch();
        vod.searchButton.performClick();
        // -10 is the popular list, and the query then filters its five channels.
        showGroup(-10);
        type('i');
        type('d');
        // Moving the cursor to 0 makes the next key insert in front, so "id" becomes "kid".
        vod.searchEditText.setSelection(0);
        type('k');
        assertEquals("kid", vod.searchEditText.getText().toString());
        shows(1);
        assertEquals("Kids Zone", channelName(0));

        // Upper-case MARKET still finds Market Watch, so matching ignores case.
        vod.searchEditText.setText("MARKET");
        shows(1);
        assertEquals("Market Watch", channelName(0));
    }

    @Test
    public void backspaceDeletesBeforeTheCursorAndDeleteClearsTheField() {
        launch();
        vod.searchButton.performClick();
        showGroup(-10);
        vod.searchEditText.setText("zonex");
        // With the cursor after the last of five characters, backspace removes the x.
        vod.searchEditText.setSelection(5);
        vod.backspaceButton.performClick();
        assertEquals("zone", vod.searchEditText.getText().toString());
        shows(1);
        vod.searchEditText.setSelection(0);
        // At position 0 there is nothing before the cursor, so the text stays "zone".
        vod.backspaceButton.performClick();
        assertEquals("zone", vod.searchEditText.getText().toString());

        vod.deleteButton.performClick();
        assertEquals("", vod.searchEditText.getText().toString());
        // An empty query shows all five popular channels again.
        shows(5);
        // Backspace on an empty field leaves it empty.
        vod.backspaceButton.performClick();
        assertEquals("", vod.searchEditText.getText().toString());
    }
}
