/*
 * Only afterTextChanged acts: each edit passes the whole current text to the channel adapter's
 * filter.
 */
package app.vod;

import android.text.Editable;
import android.text.TextWatcher;

/** Narrows the shown channels to those whose search text holds the typed text. */
public class SearchTextWatcher implements TextWatcher {
    public final VodFragment fragment;

    public SearchTextWatcher(VodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Skipped while the VOD screen has no channel adapter yet, so text typed before then
        // filters nothing.
        if (fragment.channelAdapter != null) fragment.channelAdapter.getFilter().filter(s.toString());
    }
}
