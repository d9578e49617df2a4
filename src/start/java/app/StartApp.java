// The app's start: the backend stand-in up, then Spark run under Robolectric (the host) until its screen
// has the backend's answers; writes a PNG of that screen and prints the texts on it.
package app;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.vod.VodFragment;

import backend.BackendServer;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.time.Duration;

import org.bitspark.android.HttpConfig;
import org.bitspark.android.Spark;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The qualifiers give a 1280 by 720 dp landscape screen, and native graphics mode makes draw put
 * real pixels into the bitmap.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // The local backend listens on the port taken from HttpConfig.baseUrl, so the app's own
        // requests reach it unchanged.
        BackendServer server = BackendServer.start(URI.create(HttpConfig.baseUrl).getPort());
        Spark spark = Robolectric.buildActivity(Spark.class).setup().get();
        // Runs up to 200 rounds, about 4 s of real sleep and 10 s of looper time, until the
        // channel grid has an adapter and the orange logo has been requested. Each round advances
        // the main looper and sleeps so network threads can deliver.
        for (int i = 0; i < 200 && (VodFragment.channelView.getAdapter() == null || !server.requests.contains("/logos/orange.png")); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // Then 60 more rounds with no condition let late images and callbacks land before anything
        // is drawn.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        View root = spark.getWindow().getDecorView();
        // Sized from the decor view, which is laid out by now; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap)); // starts the logos' cross-fade
        // Advancing 500 ms lets the cross-fade finish, and the second draw captures the settled
        // frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png);
        printTexts(root);
        server.stop();
    }

    /**
     * Walks the tree depth-first, skips any view that is not VISIBLE along with its children, and
     * prints each non-empty TextView text in tree order.
     */
    public static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) System.out.println(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
