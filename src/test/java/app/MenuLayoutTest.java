/*
 * Tests the VOD menu layout choice: a stored boolean preference selects horizontal or vertical
 * menus, and when no preference is stored, AppConfig.horizontalMenuDefault decides.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import crypto.StringDecoder;

import org.bitspark.android.AppConfig;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MenuLayoutTest extends SparkTestBase {
    /**
     * Clears the preferences file and stores the layout flag only when one is given, so null
     * leaves the key absent and exercises the default. commit writes synchronously before launch,
     * so the new activity reads the value.
     */
    public void launchWith(Boolean horizontal) {
        android.content.SharedPreferences.Editor prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE).edit().clear();
        if (horizontal != null) prefs.putBoolean(StringDecoder.decode(""), horizontal);
        prefs.commit();
        launch();
    }

    @Test
    public void menusFollowThePreferenceOrTheDefault() {
        launchWith(false);
        assertFalse(vod.horizontalLayout);
        assertEquals(View.VISIBLE, vod.l1MenuVertical.getVisibility());
        assertEquals(View.GONE, vod.l1Menu.getVisibility());
        assertEquals(LinearLayoutManager.VERTICAL, ((LinearLayoutManager) vod.groupL1VerticalView.getLayoutManager()).getOrientation());
        // The vertical layout still lists all four categories, in the vertical category list.
        assertEquals(4, vod.groupL1VerticalView.getAdapter().getItemCount());

        launchWith(true);
        assertTrue(vod.horizontalLayout);
        assertEquals(View.VISIBLE, vod.l1Menu.getVisibility());
        assertEquals(View.GONE, vod.groupVerticalView.getVisibility());

        // The default is static, so it is restored in finally to keep later tests on true.
        AppConfig.horizontalMenuDefault = false;
        try {
            launchWith(null);
            assertFalse(vod.horizontalLayout);
        } finally {
            AppConfig.horizontalMenuDefault = true;
        }
    }
}
