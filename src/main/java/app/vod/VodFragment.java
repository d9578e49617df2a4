package app.vod;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import crypto.StringDecoder;

import app.vod2.ChannelAdapter;
import app.vod2.GroupAdapter;
import app.vod2.GroupL1Adapter;
import app.vod2.GroupL1VerticalAdapter;
import app.vod2.SpaceItemDecoration;

import repository.ChannelRepository;
import repository.UserAgentHelper;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.p2server.phx5.lite.R;
import com.tencent.mars.xlog.Log;

import util.AppUtil;

import widget.CacheItemDecoration;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.bitspark.android.AppConfig;
import org.bitspark.android.HttpConfig;
import org.bitspark.android.Spark;
import org.bitspark.android.SpkApplication;
import org.bitspark.android.beans.ChannelBean;
import org.bitspark.android.beans.Group;
import org.bitspark.android.beans.GroupBeanModel;
import org.bitspark.android.focus.FocusState;
import org.bitspark.android.keyboard.custom.MyKeyBoardView;

public class VodFragment extends BaseFragment implements View.OnKeyListener, View.OnFocusChangeListener, View.OnClickListener, View.OnTouchListener {
    public static final String logTag = StringDecoder.decode("");
    public static RecyclerView channelView;
    public RecyclerView groupL1View;
    public RecyclerView groupView;
    public RecyclerView groupL1VerticalView;
    public RecyclerView groupVerticalView;
    public GroupL1Adapter groupL1Adapter;
    public GroupL1VerticalAdapter groupL1VerticalAdapter;
    public GroupAdapter groupAdapter;
    public ChannelAdapter channelAdapter;
    public static FocusState focusState = FocusState.SEARCH_BUTTON;
    public GridLayoutManager channelLayoutManager;
    public ProgressBar loadingProgress;
    public static RelativeLayout favoriteHint;
    public View rootView;
    public RelativeLayout menu;
    public LinearLayout keyboardLayout;
    public ImageButton searchButton;
    public FrameLayout searchButtonVertical;
    public ImageView searchIcon;
    public TextView searchText;
    public ImageButton backspaceButton;
    public ImageButton deleteButton;
    public EditText searchEditText;

    public static boolean searchMode = false;

    public static Handler handler;
    public volatile int currentGroupId = 0;
    public boolean horizontalLayout;
    public static int restrictedHintCount = 0;
    public Cache<String, List<ChannelBean>> channelCache;

    public RelativeLayout l1Menu;
    public RelativeLayout l1MenuVertical;
    public MyKeyBoardView keyboardView;

    public boolean resumed = false;

    public VodFragment() {
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 3: {
                        int group_id = msg.arg1;
                        String url = (String) msg.obj;
                        if (group_id == -10)
                            loadChannels(-10, UserAgentHelper.wrap(UserAgentHelper.encode(UserAgentHelper.Endpoint.channels) + StringDecoder.decode("") + "-10"));
                        else
                            loadChannels(group_id, url);
                        break;
                    }
                    case 0: {
                        int position = msg.arg1;
                        Log.i(StringDecoder.decode(""), "" + position);
                        channelAdapter.channels = ChannelRepository.groups.get(-1).channels;
                        channelAdapter.notifyItemRemoved(position);
                        channelAdapter.notifyDataSetChanged();
                        break;
                    }
                    case 1: {
                        Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
                        refreshAdapters();
                        break;
                    }
                    case 2: {
                        HashSet<Integer> groupIds = (HashSet<Integer>) msg.getData().getSerializable(StringDecoder.decode(""));
                        String tag = StringDecoder.decode("");
                        Log.i(tag, StringDecoder.decode("") + groupIds);
                        SparseArray<Group> data = new SparseArray<>();
                        if (groupIds != null) {
                            for (GroupBeanModel group : ChannelRepository.groupModels) {
                                if (groupIds.contains(group.group_id)) {
                                    for (ChannelBean.TagsBean tagsBean : group.items) {
                                        Group item = new Group();
                                        item.name = tagsBean.getName().getInit();
                                        item.id = tagsBean.getId();
                                        item.url = tagsBean.url;
                                        item.restrictedAccess = tagsBean.isRestrictedAccess();
                                        data.put(item.id, item);
                                    }
                                }
                            }
                            if (data.size() == 0) {
                                Group popular = new Group();
                                popular.name = SpkApplication.getInstance().getString(R.string.Popular);
                                popular.id = -10;
                                data.put(popular.id, popular);
                                Group favorites = new Group();
                                favorites.name = SpkApplication.getInstance().getString(R.string.Favorites);
                                favorites.id = -5;
                                data.put(favorites.id, favorites);
                            }
                        }
                        GroupAdapter adapter = new GroupAdapter(data, getActivity(), handler);
                        Log.i(logTag, StringDecoder.decode("") + data.size() + StringDecoder.decode("") + data);
                        if (horizontalLayout)
                            groupView.swapAdapter(adapter, false);
                        else
                            groupVerticalView.swapAdapter(adapter, false);
                        if (adapter.defaultGroupIds != null && adapter.defaultGroupIds.length > 0) {
                            handler.sendMessage(Message.obtain(handler, 3, adapter.defaultGroupIds[0], 0, adapter.groups.get(0).url));
                        }
                        break;
                    }
                }
                super.handleMessage(msg);
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_vod, null);
        menu = rootView.findViewById(R.id.vod_menu);
        menu.setOnKeyListener(this);

        CacheItemDecoration channelDecoration = new CacheItemDecoration(0, 0, 0, 0);

        groupL1View = rootView.findViewById(R.id.groupL1_rview);
        groupView = rootView.findViewById(R.id.group_rview);
        groupL1VerticalView = rootView.findViewById(R.id.groupL1_rview_v);
        groupVerticalView = rootView.findViewById(R.id.group_rview_v);
        l1Menu = rootView.findViewById(R.id.l1menu);
        l1MenuVertical = rootView.findViewById(R.id.l1menu_v);

        channelView = rootView.findViewById(R.id.channel_rview);

        initLayoutManagers();

        channelLayoutManager = new GridLayoutManager(getContext(), AppConfig.channelColumns, RecyclerView.VERTICAL, false);

        channelView.addItemDecoration(channelDecoration);
        channelView.setLayoutManager(channelLayoutManager);

        channelView.setOnFocusChangeListener(this);
        groupView.setOnKeyListener(this);
        groupL1View.setOnKeyListener(this);
        groupVerticalView.setOnKeyListener(this);
        groupL1VerticalView.setOnKeyListener(this);
        channelView.setOnKeyListener(this);

        loadingProgress = rootView.findViewById(R.id.loading_progress);
        favoriteHint = rootView.findViewById(R.id.favorite_hint);
        favoriteHint.setVisibility(View.GONE);

        searchButton = rootView.findViewById(R.id.searchBtn);
        searchButton.setOnKeyListener(this);
        searchButton.setOnClickListener(this);
        searchButton.setOnTouchListener(this);

        backspaceButton = rootView.findViewById(R.id.backspace_btn);
        backspaceButton.setOnKeyListener(this);
        backspaceButton.setOnClickListener(this);
        backspaceButton.setOnTouchListener(this);

        deleteButton = rootView.findViewById(R.id.delete_btn);
        deleteButton.setOnKeyListener(this);
        deleteButton.setOnClickListener(this);
        deleteButton.setOnTouchListener(this);

        searchButtonVertical = rootView.findViewById(R.id.searchBtn_v);
        searchIcon = rootView.findViewById(R.id.img_search);
        searchText = rootView.findViewById(R.id.tv_search);
        searchButtonVertical.setOnKeyListener(this);
        searchButtonVertical.setOnClickListener(this);
        searchButtonVertical.setOnTouchListener(this);

        keyboardView = rootView.findViewById(R.id.keyboardView);
        searchEditText = rootView.findViewById(R.id.searchET);
        searchEditText.setOnKeyListener(this);

        keyboardView.setOnKeyClickListener(new KeyClickListener(this));
        keyboardView.setOnKeyListener(this);
        keyboardView.setEditText(searchEditText);
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));

        keyboardLayout = rootView.findViewById(R.id.keyboard_layout);

        updateLayoutMargins();
        // channel cache: at most 200 groups, entries expire 60 minutes after writing
        CacheBuilder<Object, Object> builder = CacheBuilder.newBuilder();
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        builder.maximumSize(200L);
        StringDecoder.decode("");
        builder.expireAfterWrite(60L, TimeUnit.MINUTES);
        StringDecoder.decode("");
        StringDecoder.decode("");
        channelCache = builder.build();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
        super.onPause();
    }

    @Override
    public void onResume() {
        Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
        super.onResume();
        resumed = true;
    }

    public void scrollToChannel(int channel_id) {
        int group_idx = 0;
        int channel_idx = -65535;
        for (GroupBeanModel groupModel : ChannelRepository.groupModels) {
            int c_idx = 0;
            for (ChannelBean.TagsBean channel : groupModel.items) {
                if (channel.getId() == channel_id) {
                    channel_idx = c_idx;
                    break;
                }
                c_idx++;
            }
            if (channel_idx != -65535) break;
            group_idx++;
        }

        if (channel_idx == -65535) return;

        group_idx++;
        int finalPos = channel_idx;
        if (horizontalLayout) {
            groupL1View.requestFocusFromTouch();
            groupL1Adapter.selectedPosition = group_idx;
            groupL1View.performClick();
            groupView.requestFocus();
            groupView.requestFocusFromTouch();

            // Reset the group adapter's selection to the first position
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    GroupAdapter adapter = (GroupAdapter) groupView.getAdapter();
                    int prevPos = adapter.selectedPosition;
                    adapter.selectedPosition = 0;
                    adapter.focusedPosition = 0;
                    adapter.notifyItemChanged(0);
                    adapter.notifyItemChanged(prevPos);
                }
            }, 100);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    groupView.requestFocus();
                    groupView.requestFocusFromTouch();
                    GroupAdapter adapter = (GroupAdapter) groupView.getAdapter();
                    int prevPos = adapter.selectedPosition;
                    adapter.selectedPosition = finalPos;
                    adapter.notifyItemChanged(adapter.selectedPosition);
                    adapter.recyclerView.scrollToPosition(adapter.selectedPosition);
                    adapter.notifyItemChanged(finalPos);
                    adapter.notifyItemChanged(prevPos);
                }
            }, 500);

        } else {
            groupL1VerticalView.requestFocusFromTouch();
            groupL1VerticalAdapter.selectedPosition = group_idx;
            groupL1VerticalView.performClick();
            groupVerticalView.requestFocus();
            groupVerticalView.requestFocusFromTouch();

            // Reset the group adapter's selection to the first position
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    GroupAdapter adapter = (GroupAdapter) groupVerticalView.getAdapter();
                    int prevPos = adapter.selectedPosition;
                    adapter.selectedPosition = 0;
                    adapter.focusedPosition = 0;
                    adapter.notifyItemChanged(0);
                    adapter.notifyItemChanged(prevPos);
                }
            }, 100);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    groupVerticalView.requestFocus();
                    groupVerticalView.requestFocusFromTouch();
                    GroupAdapter adapter = (GroupAdapter) groupVerticalView.getAdapter();
                    int prevPos = adapter.selectedPosition;
                    adapter.selectedPosition = finalPos;
                    adapter.notifyItemChanged(adapter.selectedPosition);
                    adapter.recyclerView.scrollToPosition(adapter.selectedPosition);
                    adapter.notifyItemChanged(finalPos);
                    adapter.notifyItemChanged(prevPos);
                }
            }, 500);
        }
    }

    public final boolean showMenu() {
        Log.i(logTag, StringDecoder.decode(""));
        Spark.mainHandler.sendEmptyMessage(105);
        return true;
    }

    public void refreshAdapters() {
        Log.i(logTag, StringDecoder.decode(""));
        if (!resumed) {
            Log.i(logTag, StringDecoder.decode(""));
            return;
        } else if (getActivity() == null) {
            Log.i(logTag, StringDecoder.decode(""));
            return;
        }
        updateLayoutMargins();
        channelLayoutManager.setSpanCount(AppConfig.channelColumns);
        if (groupL1View == null || groupView == null || groupL1VerticalView == null || groupVerticalView == null) return;
        if (ChannelRepository.groups == null || ChannelRepository.groups.size() == 0) {
            return;
        }
        try {
            groupL1Adapter = new GroupL1Adapter(ChannelRepository.categories, getActivity(), handler);
            groupL1VerticalAdapter = new GroupL1VerticalAdapter(ChannelRepository.categories, getActivity(), handler);
            groupAdapter = new GroupAdapter(ChannelRepository.groups, getActivity(), handler);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (horizontalLayout) {
            l1MenuVertical.setVisibility(View.GONE);
            groupVerticalView.setVisibility(View.GONE);
            l1Menu.setVisibility(View.VISIBLE);
            groupView.setVisibility(View.VISIBLE);
            groupL1View.setVisibility(View.VISIBLE);
            groupL1VerticalView.setVisibility(View.VISIBLE);
            groupL1View.setAdapter(groupL1Adapter);
            groupView.setAdapter(groupAdapter);
        } else {
            l1MenuVertical.setVisibility(View.VISIBLE);
            l1Menu.setVisibility(View.GONE);
            groupVerticalView.setVisibility(View.VISIBLE);
            groupView.setVisibility(View.GONE);
            groupL1VerticalView.setVisibility(View.VISIBLE);
            groupL1View.setVisibility(View.GONE);
            groupL1VerticalView.setAdapter(groupL1VerticalAdapter);
            groupVerticalView.setAdapter(groupAdapter);
        }

        if (loadingProgress != null && loadingProgress.getVisibility() == View.VISIBLE) loadingProgress.setVisibility(View.GONE);

        if (groupAdapter != null) {
            if (groupAdapter.defaultGroupIds != null && groupAdapter.defaultGroupIds.length > 0) {
                if (groupAdapter.defaultGroupIds[0] > -1) {
                    loadChannels(groupAdapter.defaultGroupIds[0], "");
                } else {
                    loadChannels(-10, UserAgentHelper.wrap(UserAgentHelper.encode(UserAgentHelper.Endpoint.channels) + StringDecoder.decode("") + "-10"));
                }
            }
        }
    }

    /* shows the channels of a group, unless another group has been requested meanwhile */
    public final void showChannels(List<ChannelBean> channelBeans, int group_id) {
        if(group_id != currentGroupId) return;
        if (channelBeans == null || channelBeans.isEmpty()) {
            channelView.setVisibility(View.GONE);
            if (group_id == -5) favoriteHint.setVisibility(View.VISIBLE);
            return;
        }
        Log.i(logTag, StringDecoder.decode("") + channelBeans.size());
        boolean restrictedAccess = false;
        ChannelBean.TagsBean groupBean = ChannelRepository.findTag(group_id);
        if (groupBean != null) restrictedAccess = groupBean.isRestrictedAccess();
        if (Spark.groupUnlocked || !restrictedAccess) {
            try {
                channelAdapter = new ChannelAdapter(channelBeans, getActivity(), group_id);
            } catch (Exception e) {
                e.printStackTrace();
            }
            favoriteHint.setVisibility(View.GONE);
            channelView.setAdapter(channelAdapter);
            if (channelView.getVisibility() == View.GONE) channelView.setVisibility(View.VISIBLE);
            channelView.setItemAnimator(null);
        } else {
            if (!Spark.touchMode || channelView.hasFocus()) {
                if (horizontalLayout) groupView.requestFocus();
                else groupVerticalView.requestFocus();
                focusState = FocusState.GROUP_LIST;
            }
            channelView.setVisibility(View.GONE);
            if (restrictedHintCount < AppConfig.restrictedHintLimit) {
                restrictedHintCount++;
                Spark.showToast(R.string.Click_Restricted_Group);
            }
            Log.i(logTag, StringDecoder.decode(""));
        }
    }


    public final void loadChannels(final int group_id, String url) {
        if (channelView == null) return;
        currentGroupId = group_id;
        Log.i(logTag, StringDecoder.decode("") + group_id + StringDecoder.decode("") + url);
        if (group_id == -5) { /* favorites */
            showChannels(Spark.favorites.getAll(), group_id);
            loadingProgress.setVisibility(View.GONE);
            return;
        }
        /* try cache then load url */
        else if (group_id != -10 || !url.contains(StringDecoder.decode(""))) {
            String key = String.valueOf(group_id);
            List<ChannelBean> cache = channelCache.getIfPresent(key);
            if (cache != null) {
                showChannels(cache, group_id);
                loadingProgress.setVisibility(View.GONE);
                return;
            }
        }

        if (channelAdapter != null) {
            channelAdapter.channels = new ArrayList<>();
            channelAdapter.notifyDataSetChanged();
        }
        if (TextUtils.isEmpty(url)) {
            if (ChannelRepository.groupModels == null) return;
            url = "";
            // use the url of the group's channel with the lowest id
            for (GroupBeanModel groupBeanModel : ChannelRepository.groupModels) {
                if (groupBeanModel.group_id == group_id) {
                    if (!groupBeanModel.items.isEmpty()) {
                        int chl_id = groupBeanModel.items.get(0).getId();
                        for (ChannelBean.TagsBean tagsBean : groupBeanModel.items) {
                            if (chl_id >= tagsBean.getId()) {
                                chl_id = tagsBean.getId();
                                url = tagsBean.url;
                            }
                        }
                    }
                    break;
                }
            }
        }

        Log.i(logTag, StringDecoder.decode("") + url);
        loadingProgress.setVisibility(View.VISIBLE);
        try {
            OkGo.getInstance().cancelTag(this);
            OkGo.<String>get(url)
                    .removeHeader(StringDecoder.decode(""))
                    .headers(StringDecoder.decode(""), HttpConfig.headerValue)
                    .tag(this)
                    .cacheMode(CacheMode.NO_CACHE)
                    .execute(new ChannelListCallback(this, url, group_id));
        } catch (Exception e) {
            Log.i(logTag, StringDecoder.decode(""));
            loadingProgress.setVisibility(View.GONE);
        }

    }

    public void requestDefaultFocus() {
        if (horizontalLayout) Spark.mainHandler.sendEmptyMessage(105);
        else groupL1VerticalView.requestFocus();
    }

    public final void updateLayoutMargins() {
        ViewGroup.MarginLayoutParams channelLayoutParams = (ViewGroup.MarginLayoutParams) channelView.getLayoutParams();

        if (searchMode) {
            keyboardLayout.setVisibility(View.VISIBLE);
            keyboardLayout.setFocusable(true);
            channelLayoutParams.leftMargin = 30;
            channelView.setLayoutParams(channelLayoutParams);
            l1MenuVertical.setBackgroundResource(R.color.transparency);
        } else {
            keyboardLayout.setVisibility(View.GONE);
            keyboardLayout.setFocusable(false);
            if (!horizontalLayout) {
                int l1menuWidth = l1MenuVertical.getLayoutParams().width;
                channelLayoutParams.leftMargin = l1menuWidth + 30;
                channelView.setLayoutParams(channelLayoutParams);
                l1MenuVertical.setBackgroundResource(R.color.group_vod_l1_bg_un);
            } else {
                channelLayoutParams.leftMargin = 90;
                channelView.setLayoutParams(channelLayoutParams);
                l1MenuVertical.setBackgroundResource(R.color.transparency);
            }
        }
    }

    public void initLayoutManagers() {
        horizontalLayout = AppUtil.getBooleanPref(StringDecoder.decode(""), false);
        String key = StringDecoder.decode("");
        if (SpkApplication.getInstance().getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE).contains(key)) {
            horizontalLayout = AppUtil.getBooleanPref(StringDecoder.decode(""), false);
        } else horizontalLayout = AppConfig.horizontalMenuDefault;
        if (horizontalLayout) {
            l1MenuVertical.setVisibility(View.GONE);
            groupVerticalView.setVisibility(View.GONE);
            l1Menu.setVisibility(View.VISIBLE);
            groupView.setVisibility(View.VISIBLE);
            LinearLayoutManager l1_manager = new LinearLayoutManager(getContext());
            l1_manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            groupL1View.setLayoutManager(l1_manager);
            groupL1View.setOnFocusChangeListener(this);
            LinearLayoutManager group_manager = new LinearLayoutManager(getContext());
            group_manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            groupView.setLayoutManager(group_manager);
            groupView.setOnFocusChangeListener(this);
        } else {
            l1MenuVertical.setVisibility(View.VISIBLE);
            groupVerticalView.setVisibility(View.VISIBLE);
            l1Menu.setVisibility(View.GONE);
            groupView.setVisibility(View.GONE);
            LinearLayoutManager l1_manager = new LinearLayoutManager(getContext());
            l1_manager.setOrientation(LinearLayoutManager.VERTICAL);
            groupL1VerticalView.setLayoutManager(l1_manager);
            groupL1VerticalView.setOnFocusChangeListener(this);
            groupL1VerticalView.addItemDecoration(new SpaceItemDecoration(10)); // 设置项之间的距离

            LinearLayoutManager group_manager = new LinearLayoutManager(getContext());
            group_manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            groupVerticalView.setLayoutManager(group_manager);
            groupVerticalView.setOnFocusChangeListener(this);

            ViewGroup.MarginLayoutParams channelLayoutParams = (ViewGroup.MarginLayoutParams) channelView.getLayoutParams();
            channelView.setLayoutParams(channelLayoutParams);
        }
    }

    public void setMenuVisibility(int visibility) {
        if (menu != null) menu.setVisibility(visibility);
    }

    public final void toggleSearch() {
        if (!searchMode) {
            searchMode = true;
            if (horizontalLayout) {
                searchButton.setImageResource(R.mipmap.search_return);
                groupView.setNextFocusDownId(R.id.keyboard_layout);
            } else {
                searchIcon.setImageResource(R.mipmap.search_return);
                searchText.setText(getString(R.string.Back));
            }
            ChannelRepository.reload();
            refreshAdapters();
        } else {
            searchMode = false;
            if (horizontalLayout) {
                searchButton.setImageResource(R.mipmap.search_icon);
                groupView.setNextFocusDownId(R.id.channel_rview);
            } else {
                searchIcon.setImageResource(R.mipmap.search_icon);
                searchText.setText(getString(R.string.Search));
            }
            ChannelRepository.reload();
            refreshAdapters();
            focusState = FocusState.KEYBOARD;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == searchButton.getId() || v.getId() == searchButtonVertical.getId()) {
            toggleSearch();
        } else if (v.getId() == backspaceButton.getId()) {
            // Handle the backspace button click
            Log.i(logTag, StringDecoder.decode(""));
            if (searchEditText != null && searchEditText.length() > 0 && searchEditText.getSelectionStart() > 0) {
                searchEditText.getText().delete(searchEditText.getSelectionStart() - 1, searchEditText.getSelectionStart());
            }
        } else if (v.getId() == deleteButton.getId()) {
            // Handle the delete button click
            Log.i(logTag, StringDecoder.decode(""));
            searchEditText.setText(""); // Clear the search EditText
        } else if (v.getId() == groupView.getId()) {
            Log.i(logTag, StringDecoder.decode(""));
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int vid = v.getId();
        if (hasFocus && vid == groupView.getId()) {
            Log.i(logTag, StringDecoder.decode(""));
            groupView.requestFocus();
            groupView.requestFocusFromTouch();
        } else if (hasFocus && vid == groupL1View.getId()) {
            Log.i(logTag, StringDecoder.decode(""));
            groupL1View.requestFocus();
            groupL1View.requestFocusFromTouch();
        } else if (hasFocus && vid == channelView.getId()) {
            Log.i(logTag, StringDecoder.decode(""));
            groupL1View.requestFocus();
            groupL1View.requestFocusFromTouch();
        } else if (hasFocus && vid == groupVerticalView.getId()) {
            Log.i(logTag, StringDecoder.decode(""));
            groupVerticalView.requestFocus();
            groupVerticalView.requestFocusFromTouch();
        } else if (hasFocus && vid == groupL1VerticalView.getId()) {
            Log.i(logTag, StringDecoder.decode(""));
            groupL1VerticalView.requestFocus();
            groupL1VerticalView.requestFocusFromTouch();
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        int vid = v.getId();

        boolean keyDown = event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN;
        Log.i(logTag, "" + keyCode);
        if (keyDown) {
            if (vid == groupView.getId() || vid == groupVerticalView.getId()) {
                Log.i(logTag, StringDecoder.decode("") + event);
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    Log.i(logTag, StringDecoder.decode(""));
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    Log.i(logTag, StringDecoder.decode(""));
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && channelView.getVisibility() == View.GONE) {
                    Log.i(logTag, StringDecoder.decode(""));
                    return true;
                }
            } else if (vid == searchButton.getId() || vid == searchButtonVertical.getId()) {
                Log.i(logTag, StringDecoder.decode("") + event);
                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                    toggleSearch();
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    focusState = FocusState.SEARCH_BUTTON;
                    showMenu();
                    return true;
                }
            } else if (vid == searchEditText.getId()) {
                Log.i(logTag, StringDecoder.decode("") + event);
                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    focusState = FocusState.KEYBOARD;
                    showMenu();
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    backspaceButton.requestFocus();
                    backspaceButton.requestFocusFromTouch();
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    if (horizontalLayout) {
                        groupL1View.requestFocus();
                        groupL1View.requestFocusFromTouch();
                    } else {
                        groupL1VerticalView.requestFocus();
                        groupL1VerticalView.requestFocusFromTouch();
                    }
                    return true;
                }
            } else if (vid == deleteButton.getId()) {
                Log.i(logTag, StringDecoder.decode("") + event);
                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                    searchEditText.setText(""); // Clear the search EditText
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    focusState = FocusState.KEYBOARD;
                    showMenu();
                    return true;
                }
            } else if (vid == keyboardView.getId()) {
                Log.i(logTag, StringDecoder.decode("") + event);
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    focusState = FocusState.KEYBOARD;
                    showMenu();
                    return true;
                }
            }
        }
        return super.onKey(v, keyCode, event);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Log.i(logTag, StringDecoder.decode("") + event);
            v.callOnClick();
        }
        return true;
    }
}
