/*
 * Two small helpers: one reads a boolean from the app's private preferences file named through
 * StringDecoder, and the other forwards a back press when the given context is an Activity.
 */
package util;

import android.app.Activity;
import android.content.Context;

import crypto.StringDecoder;

import org.bitspark.android.SpkApplication;

public class AppUtil {
    public static boolean getBooleanPref(String key, boolean defaultValue) {
        return SpkApplication.getInstance().getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    public static void onBackPressed(Context context) {
        // Any other kind of context is ignored without error.
        if (context instanceof Activity) ((Activity) context).onBackPressed();
    }
}
