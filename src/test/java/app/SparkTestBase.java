/*
 * Base of the Robolectric tests, run on a 1280 by 720 landscape screen. Before each test it points
 * HttpConfig at one backend server shared by all tests in the JVM. It also resets the static flags
 * of VodFragment and Spark, because those outlive an activity. A test then calls launch, which
 * builds and resumes Spark and waits for the first channels, and uses the helpers to click, press
 * keys and wait. waitFor and idle advance the paused main looper, which is how posted callbacks
 * and network results reach the views.
 */
package app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.vod.VodFragment;

import backend.BackendServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.bitspark.android.HttpConfig;
import org.bitspark.android.Spark;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Starts the backend stand-in and Spark, as a user starts the app, and waits for its first screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public abstract class SparkTestBase {
    public static BackendServer server;
    public ActivityController<Spark> controller;
    public Spark spark;
    public VodFragment vod;

    @Before
    public void startBackend() {
        // The server is static and created only once, so later tests reuse the same server and
        // port.
        if (server == null) server = BackendServer.start(0);
        HttpConfig.baseUrl = server.baseUrl();
        // Cleared so that request assertions see only this test's paths.
        server.requests.clear();
        VodFragment.searchMode = false;
        VodFragment.restrictedHintCount = 0;
        Spark.groupUnlocked = false;
        Spark.interceptBack = false;
    }

    public void launch() {
        controller = Robolectric.buildActivity(Spark.class).setup();
        spark = controller.get();
        vod = spark.vodFragment;
        waitFor(() -> vod.channelAdapter != null && vod.channelAdapter.getItemCount() > 0);
    }

    public static void waitFor(BooleanSupplier condition) {
        // Runs at most 400 rounds, each advancing looper time by 20 ms and sleeping 5 ms of real
        // time. That gives about 8 s of looper time, and the sleeps give background threads, such
        // as those of HTTP calls, time to finish.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Fails with "timed out" if the condition is still false after the last round.
        assertTrue("timed out", condition.getAsBoolean());
    }

    public static void idle() {
        // Runs the tasks posted within 600 ms of looper time, so layouts, animations and delayed
        // posts can settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    public static View item(RecyclerView list, int position) {
        // Works only for a position that is laid out; otherwise the view holder is null and this
        // throws a NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Focuses the view, then presses the key as the remote does: through the activity to the focused view. */
    public void key(View view, int keyCode) {
        if (!view.isFocused()) view.requestFocusFromTouch();
        spark.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        spark.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        idle();
    }

    public void showGroup(int id) {
        // Finishes only once the adapter shows group id and the loading spinner is gone.
        waitFor(() -> vod.channelAdapter != null && vod.channelAdapter.groupId == id && vod.loadingProgress.getVisibility() == View.GONE);
        idle();
    }

    public RecyclerView groupRow() {
        // Picks the horizontal or the vertical view according to the fragment's current layout.
        return vod.horizontalLayout ? vod.groupView : vod.groupVerticalView;
    }

    public RecyclerView l1() {
        return vod.horizontalLayout ? vod.groupL1View : vod.groupL1VerticalView;
    }

    public String channelName(int position) {
        idle();
        return ((android.widget.TextView) item(VodFragment.channelView, position).findViewById(com.p2server.phx5.lite.R.id.channel_name)).getText().toString();
    }
}
