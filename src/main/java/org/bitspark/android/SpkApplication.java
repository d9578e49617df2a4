/*
 * Publishes the Application in a static field from onCreate on; before then, getInstance returns
 * null.
 */
package org.bitspark.android;

import android.app.Application;

public class SpkApplication extends Application {
    public static SpkApplication instance;

    public static SpkApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
