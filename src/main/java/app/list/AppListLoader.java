package app.list;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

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

    public AppListLoader(Context context) {
        super(context);
    }

    /** Loads the installed applications, sorted by label. */
    @Override
    public ArrayList<AppEntry> loadInBackground() {
        PackageManager pm = context.getPackageManager();
        ArrayList<AppEntry> list = new ArrayList<>();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            AppEntry entry = new AppEntry();
            entry.context = context;
            entry.info = info;
            entry.apkFile = new File(info.sourceDir);
            entry.mounted = entry.apkFile.exists();
            entry.label = entry.mounted ? info.loadLabel(pm).toString() : info.packageName;
            entry.icon = info.loadIcon(pm);
            list.add(entry);
        }
        final Collator collator = Collator.getInstance();
        Collections.sort(list, new Comparator<AppEntry>() {
            @Override
            public int compare(AppEntry a, AppEntry b) {
                return collator.compare(a.label, b.label);
            }
        });
        return list;
    }

    @Override
    public void deliverResult(ArrayList<AppEntry> data) {
        entries = data;
        super.deliverResult(data);
    }

    @Override
    public void reset() {
        super.reset();
        entries = null;
        if (packageObserver != null) {
            context.unregisterReceiver(packageObserver);
            packageObserver = null;
        }
    }
}
