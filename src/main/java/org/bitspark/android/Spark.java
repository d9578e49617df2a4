/*
 * Launcher activity that puts a ViewPager with two pages, the VOD screen and the app list, behind
 * a menu whose children select those pages by index. On create it restores the favourites from a
 * disk cache. It then fetches the groups and, after them, the popular channels over HTTP, stores
 * both in ChannelRepository and rebuilds it. Next it marks itself loaded and polls until the VOD
 * screen is resumed before telling it to show the data. Static fields share the instance,
 * main-thread handler, cache, favourites and input-mode flags with other classes.
 */
package org.bitspark.android;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import app.vod.VodFragment;
import app.vod2.FragmentTabAdapter;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.p2server.phx5.lite.R;

import crypto.StringDecoder;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.bitspark.android.beans.ChannelBean;
import org.bitspark.android.beans.GroupBeanModel;

import repository.ChannelRepository;
import repository.FavoriteStore;
import repository.UserAgentHelper;

import ui.AppListFragment;
import ui.AppToast;

/** The launcher: a menu of tabs (VOD, Apps) beside their pages; loads the groups from the backend. */
public class Spark extends FragmentActivity {
    /**
     * Set in onCreate; isReady needs it together with loaded.
     */
    public static Spark instance;
    public static Handler mainHandler;
    public static DiskCache cache;
    public static FavoriteStore favorites = new FavoriteStore();
    /**
     * Read when groups are bound, to pick the lock icon's image.
     */
    public static boolean groupUnlocked;
    public static boolean touchMode;
    /**
     * Set by showTab when a page takes focus and cleared by showMenu.
     */
    public static boolean interceptBack;

    /**
     * Becomes true only after both requests have succeeded and the repository has been rebuilt.
     */
    public boolean loaded;
    public LinearLayout menu;
    public ViewPager pager;
    public VodFragment vodFragment = new VodFragment();
    public AppListFragment appListFragment = new AppListFragment();

    public static boolean isReady() {
        return instance != null && instance.loaded;
    }

    public static void showToast(int resId) {
        // Needs SpkApplication.onCreate to have run, because its instance supplies both the
        // context and the string.
        SpkApplication app = SpkApplication.getInstance();
        AppToast.makeText(app, app.getString(resId), Toast.LENGTH_SHORT).toast.show();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_spark);
        cache = new DiskCache(new File(getCacheDir(), "spark"));
        // The cast holds only if a ConcurrentLinkedQueue of channels was stored under this key.
        // When nothing is stored or the entry has expired, an empty queue is used instead.
        Object saved = cache.getAsObject(FavoriteStore.cacheKey);
        FavoriteStore.channels = saved != null ? (ConcurrentLinkedQueue<ChannelBean>) saved : new ConcurrentLinkedQueue<ChannelBean>();

        menu = findViewById(R.id.menu);
        pager = findViewById(R.id.pager);
        pager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), Arrays.<Fragment>asList(vodFragment, appListFragment)));
        // Menu child i opens page i, so the menu's children must follow the order of the page
        // list: first VOD, then the app list.
        for (int i = 0; i < menu.getChildCount(); i++) {
            final int tab = i;
            menu.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(tab);
                }
            });
        }
        menu.getChildAt(0).setSelected(true);

        mainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Messages 100 and 105 both bring the menu back. Message 108 focuses the group
                    // list of whichever layout, horizontal or vertical, the VOD screen uses.
                    case 100:
                    case 105:
                        showMenu();
                        break;
                    case 108:
                        (vodFragment.horizontalLayout ? vodFragment.groupView : vodFragment.groupVerticalView).requestFocus();
                        break;
                }
            }
        };

        request(UserAgentHelper.encode(UserAgentHelper.Endpoint.groups), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ChannelRepository.groupModels = JSON.parseArray(response.body(), GroupBeanModel.class);
                // The channels request starts only from inside the groups callback, so the two
                // requests run in order and loaded is set only after both succeed.
                request(UserAgentHelper.encode(UserAgentHelper.Endpoint.channels) + StringDecoder.decode("") + "-10", new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ChannelRepository.popular = JSON.parseArray(response.body(), ChannelBean.class);
                        ChannelRepository.reload();
                        loaded = true;
                        showWhenResumed();
                    }
                });
            }
        });
    }

    public void request(String url, StringCallback callback) {
        // Every request goes through UserAgentHelper.wrap, carries the header value from
        // HttpConfig and skips OkGo's cache. It is also tagged with this activity so that
        // onDestroy can cancel it.
        OkGo.<String>get(UserAgentHelper.wrap(url))
                .headers(StringDecoder.decode(""), HttpConfig.headerValue)
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(callback);
    }

    /** Has the VOD screen show what was loaded, once it is resumed. */
    public void showWhenResumed() {
        // Polls every 100 ms on the main thread until the VOD fragment is resumed, then sends
        // message 1 to its handler exactly once.
        if (vodFragment.resumed) {
            VodFragment.handler.sendEmptyMessage(1);
        } else {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showWhenResumed();
                }
            }, 100);
        }
    }

    public void showTab(int tab) {
        pager.setCurrentItem(tab);
        for (int i = 0; i < menu.getChildCount(); i++) menu.getChildAt(i).setSelected(i == tab);
        // Focus moves into the page, so back stays intercepted until showMenu clears it.
        interceptBack = true;
        pager.requestFocus();
    }

    /** Shows the menu and focuses the current tab's entry; back is no longer intercepted. */
    public void showMenu() {
        menu.setVisibility(View.VISIBLE);
        // The menu entry that takes focus is the one at the pager's current page index.
        menu.getChildAt(pager.getCurrentItem()).requestFocus();
        interceptBack = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // touchMode records which kind of input came last: any touch sets it and any key clears
        // it, before normal dispatch runs.
        touchMode = true;
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        touchMode = false;
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        // Cancels any request still tagged with this activity so that its callbacks do not run on
        // a destroyed screen.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
