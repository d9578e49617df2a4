/*
 * On construction, registers itself with the loader's context for package added, removed and
 * changed broadcasts. Each broadcast calls the loader's onContentChanged.
 */
package org.bitspark.android.appbrowser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.list.AppListLoader;

/** Hears package changes and has the loader load the applications again. */
public class PackageIntentReceiver extends BroadcastReceiver {
    public final AppListLoader loader;

    public PackageIntentReceiver(AppListLoader loader) {
        this.loader = loader;
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        // Package broadcasts carry a package: data URI, so without this scheme the filter would
        // match none of them.
        filter.addDataScheme("package");
        loader.context.registerReceiver(this, filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        loader.onContentChanged();
    }
}
