package app.list;

import java.util.ArrayList;

import loader.AsyncTaskLoader;

import org.bitspark.android.appbrowser.PackageIntentReceiver;

/**
 * Loader that loads a list of {@link AppEntry} objects.
 * <p>
 * A {@link PackageIntentReceiver} is attached to pick up changes to the installed applications.
 */
public class AppListLoader extends AsyncTaskLoader<ArrayList<AppEntry>> {

    public ArrayList<AppEntry> entries;
    public PackageIntentReceiver packageObserver;

}
