/*
 * Builds a themed dialog that asks for the parental password. The OK button compares the typed
 * text with AppConfig.parentalPassword. A mismatch shows the wrong-password message and leaves the
 * dialog open for another try. A match closes the dialog and then calls positiveListener, if one
 * is set, as the positive button. The field is read at click time, so it can be assigned after
 * create but before OK is pressed.
 */
package widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.p2server.phx5.lite.R;

import org.bitspark.android.AppConfig;

/** Asks for the parental password; calls positiveListener only when it matches. */
public class PasswordDialog {
    public static class Builder {
        public Context context;
        public DialogInterface.OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Dialog create() {
            final Dialog dialog = new Dialog(context, R.style.Dialog);
            // Inflated with no parent because the view only becomes the dialog's content at the
            // end of create.
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_password, null);
            final EditText password = view.findViewById(R.id.password);
            final TextView message = view.findViewById(R.id.password_message);
            view.findViewById(R.id.password_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppConfig.parentalPassword.equals(password.getText().toString())) {
                        message.setText(R.string.wrong_password);
                        return;
                    }
                    // Dismissing first means the listener runs with the dialog already closed, so
                    // it is free to open another screen or dialog.
                    dialog.dismiss();
                    if (positiveListener != null) positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            dialog.setContentView(view);
            return dialog;
        }
    }
}
