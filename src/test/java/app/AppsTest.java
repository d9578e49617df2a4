/*
 * Tests the Apps tab against Robolectric's package manager. Fake packages are installed, the tab
 * is opened from the menu, and each test waits until the adapter lists them. The checks cover
 * case-insensitive label order, the first row's label and icon, a reload after package-added and
 * package-removed broadcasts, the loader manager's dump output, and clean-up when the fragment's
 * ViewModelStore is cleared.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import adapter.AppListAdapter;

import app.list.AppEntry;

import com.p2server.phx5.lite.R;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import loader.Loader;

import loadermanager.LoaderManager;
import loadermanager.LoaderManagerImpl;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AppsTest extends SparkTestBase {
    public AppListAdapter adapter;

    /**
     * Registers a package named com.example plus the lower-cased label, so Zeta becomes
     * com.example.zeta, with the label as its non-localized name.
     */
    public void install(String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example." + label.toLowerCase();
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = "pom.xml";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Builds the package URI the same way install builds the name, so Beta targets
     * com.example.beta.
     */
    public void broadcast(String action, String label) {
        spark.sendBroadcast(new Intent(action, Uri.parse("package:com.example." + label.toLowerCase())));
    }

    /**
     * Reads the labels straight from the adapter, so the result reflects whatever the last loader
     * delivery put there.
     */
    public List<String> labels() {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) labels.add(((AppEntry) adapter.getItem(i)).label);
        return labels;
    }

    /**
     * Installs before launch so the first load already sees both packages; the menu's second child
     * switches to the Apps tab, and waitFor blocks until that load has delivered.
     */
    public void openApps() {
        install("Zeta");
        install("Alpha");
        launch();
        spark.menu.getChildAt(1).performClick();
        adapter = spark.appListFragment.adapter;
        waitFor(() -> labels().contains("Zeta"));
    }

    @Test
    public void theAppsTabListsTheInstalledApplicationsByLabel() {
        openApps();
        List<String> sorted = new ArrayList<>(labels());
        // Sorting a copy and comparing it with the original proves the adapter's order is
        // case-insensitive alphabetical.
        sorted.sort(String.CASE_INSENSITIVE_ORDER);
        assertEquals(sorted, labels());
        assertTrue(labels().indexOf("Alpha") < labels().indexOf("Zeta"));
        // Lets the ListView lay out its rows before the first child is read.
        idle();
        ListView list = spark.findViewById(R.id.app_list);
        assertEquals(labels().get(0), ((TextView) list.getChildAt(0).findViewById(R.id.app_label)).getText().toString());
        assertNotNull(((ImageView) list.getChildAt(0).findViewById(R.id.app_icon)).getDrawable());
    }

    @Test
    public void installingOrRemovingAPackageLoadsTheListAgain() {
        openApps();
        // The package manager is changed before each broadcast, so the reload that the broadcast
        // starts sees the change.
        install("Beta");
        broadcast(Intent.ACTION_PACKAGE_ADDED, "Beta");
        waitFor(() -> labels().contains("Beta"));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage("com.example.zeta");
        broadcast(Intent.ACTION_PACKAGE_REMOVED, "Zeta");
        waitFor(() -> !labels().contains("Zeta"));
    }

    @Test
    @SuppressWarnings("deprecation")
    public void dumpPrintsEachLoadersStateAndClearingTheViewModelRetiresIt() {
        openApps();
        LoaderManagerImpl manager = (LoaderManagerImpl) LoaderManager.create(spark.appListFragment);
        StringWriter out = new StringWriter();
        // The expected lines are concatenated values at their indents: loader id 0 followed by its
        // null args, then three booleans, then one boolean, then the data's toString.
        manager.dump("", null, new PrintWriter(out), null);
        List<String> lines = Arrays.asList(out.toString().split("\n"));
        assertTrue(lines.contains("    0null"));
        assertTrue(lines.contains("      truefalsefalse"));
        assertTrue(lines.contains("      true"));
        assertTrue(lines.contains("    " + adapter.data));

        Loader<?> loader = manager.viewModel.loaders.get(0).loader;
        // Clearing the store is expected to empty the adapter, drop the loader from the view
        // model, reset the loader and remove its listener.
        spark.appListFragment.getViewModelStore().clear();
        assertEquals(0, adapter.getCount());
        assertEquals(0, manager.viewModel.loaders.size());
        assertTrue(loader.isReset);
        assertNull(loader.listener);
    }
}
