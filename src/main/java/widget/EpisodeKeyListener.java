/*
 * Handles keys on the episode dialog: BACK is consumed and closes the dialog on its DOWN event,
 * while any other key returns false and passes through.
 */
package widget;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** Closes the episode dialog on BACK. */
public class EpisodeKeyListener implements DialogInterface.OnKeyListener {
    public final EpisodeDialog.Builder builder;

    public EpisodeKeyListener(EpisodeDialog.Builder builder) {
        this.builder = builder;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) dialog.dismiss();
        // Consuming the UP event as well keeps it away from the dialog's own key handling after
        // the dismiss.
        return true;
    }
}
