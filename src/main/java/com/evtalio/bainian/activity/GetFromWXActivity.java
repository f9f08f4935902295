/*
 * Hosts a screen with a sliding side menu of categories, a banner pager and a paged article list,
 * all placed inside one MySlidingMenu. onCreate builds every view, attaches listener objects that
 * each receive this activity, registers a broadcast receiver and then starts the first-page load.
 * The collaborator classes have no direct access to the private fields, so they read and write the
 * shared state (tabs, banner data, article list, page number, current and previous tab ids,
 * loading flags) through the static accessors, each of which takes the activity as its first
 * argument. Three AsyncTask slots (first page, next page, more) follow one restart rule: any
 * earlier instance is cancelled if running or dropped, and then a fresh task runs. onDestroy
 * raises destroyedFlag before it cancels the running tasks and releases the receiver.
 */
package com.evtalio.bainian.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lyqing.sdk.widget.asviewpager.MyAutoSwitchVP;
import com.lyqing.sdk.widget.asviewpager.listview.MySimpleListView;
import com.lyqing.sdk.widget.asviewpager.pageindicator.MyUnderlinePageIndicator;
import com.lyqing.sdk.widget.asviewpager.slidingmenu.MySlidingMenu;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.evtalio.bainian.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ActivityHelper;
import unnamed.BannerClick;
import unnamed.BannerItem;
import unnamed.BannerPageListener;
import unnamed.BannerPagerAdapter;
import unnamed.Category;
import unnamed.CategoryItemClick;
import unnamed.CloseCallback;
import unnamed.CloseListener;
import unnamed.DisplayOptions;
import unnamed.DisplayOptionsBuilder;
import unnamed.DisplayUtil;
import unnamed.EditClick;
import unnamed.ErrorHandler;
import unnamed.ExchangeAdClick;
import unnamed.FavoriteListAdapter;
import unnamed.FetchThread;
import unnamed.FinishReceiver;
import unnamed.FirstPageTask;
import unnamed.GetFromWXHandler;
import unnamed.GetFromWXPageTask;
import unnamed.HideOnTouch;
import unnamed.ImageLoader;
import unnamed.LoadMoreOnEnd;
import unnamed.MoreClick;
import unnamed.NetworkUtil;
import unnamed.NextPageTask;
import unnamed.RefreshClick;
import unnamed.ReloadClick;
import unnamed.ReloadDataClick;
import unnamed.ImageFileCache;
import unnamed.RespArticleAdapter;
import unnamed.RetryClick;
import unnamed.ShareConfig;
import unnamed.UmengUpdateHandler;
import unnamed.WXApiHelper;

public class GetFromWXActivity extends Activity {
    /**
     * Registered at the end of onCreate for the "WXGetFinish" action and unregistered in
     * onDestroy, so the two calls must stay paired.
     */
    private BroadcastReceiver wxFinishReceiver;

    /**
     * Each slot holds at most one task, and the start methods overwrite it with a new instance.
     * Only onDestroy or cancelMoreLoadTask sets a slot back to null without replacing it.
     */
    private FirstPageTask loadTask;
    private NextPageTask pageLoadTask;
    private GetFromWXPageTask moreLoadTask;

    /**
     * The static getters and setters from here down are the only way code outside this class
     * reaches the private state. Each one reads or writes the field directly and makes no copy, so
     * callers share the same lists and map.
     */
    public static Bundle getIntentExtras(GetFromWXActivity anActivity) {
        return anActivity.intentExtras;
    }

    public static ActivityHelper getConfigHelper(GetFromWXActivity anActivity) {
        return anActivity.configHelper;
    }

    public static ShareConfig getShareConfig(GetFromWXActivity anActivity) {
        return anActivity.shareConfig;
    }

    public static ImageLoader getImageLoader(GetFromWXActivity anActivity) {
        return anActivity.imageLoader;
    }

    public static DisplayOptions getDisplayOptions(GetFromWXActivity anActivity) {
        return anActivity.displayOptions;
    }

    public static ImageFileCache getImageFileCache(GetFromWXActivity anActivity) {
        return anActivity.imageFileCache;
    }

    public static WXApiHelper getWxApiHelper(GetFromWXActivity anActivity) {
        return anActivity.wxApiHelper;
    }

    public static RelativeLayout getOverlayLayout(GetFromWXActivity anActivity) {
        return anActivity.overlayLayout;
    }

    public static com.lyqing.sdk.widget.asviewpager.slidingmenu.MySlidingMenu getSlidingMenu(GetFromWXActivity anActivity) {
        return anActivity.slidingMenu;
    }

    public static TextView getTitleView(GetFromWXActivity anActivity) {
        return anActivity.titleView;
    }

    public static RelativeLayout getLoadingLayout(GetFromWXActivity anActivity) {
        return anActivity.loadingLayout;
    }

    public static RelativeLayout getErrorLayout(GetFromWXActivity anActivity) {
        return anActivity.errorLayout;
    }

    public static RelativeLayout getContentLayout(GetFromWXActivity anActivity) {
        return anActivity.contentLayout;
    }

    public static RelativeLayout getListLoadingLayout(GetFromWXActivity anActivity) {
        return anActivity.listLoadingLayout;
    }

    public static RelativeLayout getListErrorLayout(GetFromWXActivity anActivity) {
        return anActivity.listErrorLayout;
    }

    public static com.lyqing.sdk.widget.asviewpager.listview.MySimpleListView getRecommendList(GetFromWXActivity anActivity) {
        return anActivity.recommendList;
    }

    public static RelativeLayout getBannerContainer(GetFromWXActivity anActivity) {
        return anActivity.bannerContainer;
    }

    public static com.lyqing.sdk.widget.asviewpager.MyAutoSwitchVP getBannerPager(GetFromWXActivity anActivity) {
        return anActivity.bannerPager;
    }

    public static TextView getFooterText(GetFromWXActivity anActivity) {
        return anActivity.footerText;
    }

    public static RelativeLayout getFooterButton(GetFromWXActivity anActivity) {
        return anActivity.footerButton;
    }

    public static Category getLatestTab(GetFromWXActivity anActivity) {
        return anActivity.latestTab;
    }

    public static Category getRankTab(GetFromWXActivity anActivity) {
        return anActivity.rankTab;
    }

    public static ArrayList<Category> getTabs(GetFromWXActivity anActivity) {
        return anActivity.tabs;
    }

    public static FavoriteListAdapter getTabAdapter(GetFromWXActivity anActivity) {
        return anActivity.tabAdapter;
    }

    public static void setBannerData(GetFromWXActivity anActivity, ArrayList aBannerData) {
        anActivity.bannerData = aBannerData;
    }

    public static ArrayList<BannerItem> getBannerData(GetFromWXActivity anActivity) {
        return anActivity.bannerData;
    }

    public static ArrayList<View> getBannerViews(GetFromWXActivity anActivity) {
        return anActivity.bannerViews;
    }

    public static void setDataList(GetFromWXActivity anActivity, ArrayList aDataList) {
        anActivity.dataList = aDataList;
    }

    public static ArrayList getDataList(GetFromWXActivity anActivity) {
        return anActivity.dataList;
    }

    public static void setArticleAdapter(GetFromWXActivity anActivity, RespArticleAdapter anArticleAdapter) {
        anActivity.articleAdapter = anArticleAdapter;
    }

    public static RespArticleAdapter getArticleAdapter(GetFromWXActivity anActivity) {
        return anActivity.articleAdapter;
    }

    public static HashMap getSelectionMap(GetFromWXActivity anActivity) {
        return anActivity.selectionMap;
    }

    public static String getPreviousTabId(GetFromWXActivity anActivity) {
        return anActivity.previousTabId;
    }

    public static void setPreviousTabId(GetFromWXActivity anActivity, String aPreviousTabId) {
        anActivity.previousTabId = aPreviousTabId;
    }

    public static void setCurrentTabId(GetFromWXActivity anActivity, String aCurrentTabId) {
        anActivity.currentTabId = aCurrentTabId;
    }

    public static String getCurrentTabId(GetFromWXActivity anActivity) {
        return anActivity.currentTabId;
    }

    public static void setPageNumber(GetFromWXActivity anActivity, int aPageNumber) {
        anActivity.pageNumber = aPageNumber;
    }

    public static int getPageNumber(GetFromWXActivity anActivity) {
        return anActivity.pageNumber;
    }

    public static boolean isDestroyed(GetFromWXActivity anActivity) {
        return anActivity.destroyedFlag;
    }

    public static boolean isLoadingMore(GetFromWXActivity anActivity) {
        return anActivity.loadingMore;
    }

    public static void setLoadingMore(GetFromWXActivity anActivity, boolean aLoadingMore) {
        anActivity.loadingMore = aLoadingMore;
    }

    private Bundle intentExtras;
    private ActivityHelper configHelper;
    private ShareConfig shareConfig;
    private WXApiHelper wxApiHelper;

    private ImageFileCache imageFileCache;
    private ImageLoader imageLoader;
    private DisplayOptions displayOptions;

    /**
     * Must match latestTab's id "1", because setupTabs marks this id as the selected entry in the
     * menu.
     */
    private String defaultTabId = "1";
    private String previousTabId = "1";
    private String currentTabId = "1";
    /**
     * Starts at 1 and is only changed through setPageNumber. A recreated activity starts again at
     * 1, since nothing is saved in onSaveInstanceState.
     */
    private int pageNumber = 1;
    /**
     * Set in onDestroy before any task is cancelled, so a callback that arrives late can check
     * isDestroyed and skip touching views.
     */
    private boolean destroyedFlag = false;
    /**
     * Defaults to false and is changed only through setLoadingMore.
     */
    private boolean loadingMore;

    private ArrayList tabs;
    private Category latestTab;
    private Category rankTab;
    private HashMap selectionMap;
    private FavoriteListAdapter tabAdapter;
    private ArrayList bannerData;
    private ArrayList bannerViews;
    private BannerPagerAdapter bannerAdapter;
    private ArrayList dataList;
    private RespArticleAdapter articleAdapter;

    /**
     * These are created during construction with this activity. They are handed out through
     * getAsyncHandler and the listener setup, not rebuilt later.
     */
    private Handler updateHandler = new GetFromWXHandler(this);
    private Handler asyncHandler = new ErrorHandler(this);
    private CloseListener shareListener = new CloseCallback(this);

    private MySlidingMenu slidingMenu;
    private View leftMenuView, mainView;
    private ListView leftMenuList;
    private TextView titleView, footerText;
    private ImageView moreButton, adImage;
    private LinearLayout titleLayout;

    /**
     * Restarts the more-load task from scratch in every state. An AsyncTask instance can run only once,
     * so a fresh GetFromWXPageTask is always created. A running one is first cancelled with
     * interruption, and a finished or never-started one is simply dropped.
     */
    public static void startMoreLoadTask(GetFromWXActivity anActivity) {
        if (anActivity.moreLoadTask != null) {
            if (anActivity.moreLoadTask.getStatus() == AsyncTask.Status.FINISHED) {
                anActivity.moreLoadTask = new GetFromWXPageTask(anActivity);
                anActivity.moreLoadTask.execute();
            } else if (anActivity.moreLoadTask.getStatus() == AsyncTask.Status.RUNNING) {
                anActivity.moreLoadTask.cancel(true);
                anActivity.moreLoadTask = null;
                anActivity.moreLoadTask = new GetFromWXPageTask(anActivity);
                anActivity.moreLoadTask.execute();
            } else {
                anActivity.moreLoadTask = null;
                anActivity.moreLoadTask = new GetFromWXPageTask(anActivity);
                anActivity.moreLoadTask.execute();
            }
        } else {
            anActivity.moreLoadTask = new GetFromWXPageTask(anActivity);
            anActivity.moreLoadTask.execute();
        }
    }
    public static void cancelMoreLoadTask(GetFromWXActivity anActivity) { anActivity.cancelMoreLoadTask(); }
    /**
     * Only a RUNNING task is cancelled and cleared. A pending or finished task stays referenced,
     * and startMoreLoadTask replaces it later.
     */
    private void cancelMoreLoadTask() {
        if (moreLoadTask != null) {
            if (moreLoadTask.getStatus() == AsyncTask.Status.RUNNING) {
                moreLoadTask.cancel(true);
                moreLoadTask = null;
            }
        }
    }

    /**
     * loadingLayout, errorLayout, contentLayout, listLoadingLayout and listErrorLayout all come
     * from mainView. bannerLayout and footerLayout are inflated on their own and then attached to
     * the list as its header and footer.
     */
    private RelativeLayout overlayLayout, loadingLayout,
            errorLayout, contentLayout, listLoadingLayout,
            listErrorLayout, bannerLayout, bannerContainer, footerLayout,
            footerButton, leftMenuHeader;
    private com.lyqing.sdk.widget.asviewpager.listview.MySimpleListView recommendList;
    private com.lyqing.sdk.widget.asviewpager.MyAutoSwitchVP bannerPager;
    private com.lyqing.sdk.widget.asviewpager.pageindicator.MyUnderlinePageIndicator pageIndicator;

    /**
     * Does nothing when NetworkUtil reports no connection, and the caller gets no signal of that.
     * Each call that does go through starts a new FetchThread, so repeated calls can run in
     * parallel.
     */
    public static void sendLike(GetFromWXActivity aParent) {
        if (NetworkUtil.isConnected(aParent)) {
            FetchThread backgroundThread =
                    new FetchThread(aParent);

            backgroundThread.start();
        }
    }
    /**
     * Gives click handlers such as the error-panel listener a way to call the private loadData,
     * including its restart rule.
     */
    public static void reloadData(GetFromWXActivity anActivity) {
        anActivity.loadData();
    }
    public static Handler getAsyncHandler(GetFromWXActivity anActivity) { return anActivity.asyncHandler; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // updateOnlineConfig fetches the online parameters that applyShareConfig later reads by
        // key.
        MobclickAgent.onError(this);
        MobclickAgent.updateOnlineConfig(this);

        // Must run before the findViewById calls below, which search this content view.
        setContentView(R.layout.layout_wxget);

        // getExtras returns null when the launching intent carried no extras, so readers of
        // getIntentExtras must handle null.
        intentExtras = getIntent().getExtras();
        configHelper = new ActivityHelper(this);
        shareConfig = new ShareConfig(this);
        wxApiHelper = new WXApiHelper(this);

        // The two fixed categories. The first shares id "1" with defaultTabId, and its title is
        // the same literal that setupTabs puts in the header title.
        latestTab = new Category("1", "最新", "false");
        rankTab = new Category("2", "排行榜", "false");

        tabs = new ArrayList();
        bannerData = new ArrayList();
        bannerViews = new ArrayList();
        dataList = new ArrayList();

        int screenWidth = DisplayUtil.getScreenWidth(this);
        // The side menu takes 68% of the screen width, truncated. For example, 1080 px gives (int)
        // 734.4 = 734 px.
        int menuWidth = (int) (screenWidth * 0.68);

        overlayLayout = (RelativeLayout) findViewById(R.id.id_share_overlay);

        slidingMenu = (MySlidingMenu) findViewById(R.id.slidingMenu);
        slidingMenu.setMode(0);
        slidingMenu.setTouchModeAbove(1);
        slidingMenu.setBehindScrollScale(0.0f);
        slidingMenu.setShadowDrawable(null);
        slidingMenu.setFadeEnabled(true);
        slidingMenu.setFadeDegree(0.75f);
        slidingMenu.setBehindWidth(menuWidth);

        // The menu and the main content are inflated without a parent and handed to slidingMenu
        // through setMenu and setContent.
        leftMenuView = LayoutInflater.from(this).inflate(R.layout.layout_leftmenu, null);
        leftMenuList = (ListView) leftMenuView.findViewById(R.id.id_lm_content);

        leftMenuHeader = (RelativeLayout) leftMenuView.findViewById(R.id.id_lm_header);
        // The menu header stays hidden even though an EditClick listener is attached to it further
        // down.
        leftMenuHeader.setVisibility(View.GONE);

        slidingMenu.setMenu(leftMenuView);

        mainView = LayoutInflater.from(this).inflate(R.layout.layout_getwx, null);

        titleLayout = (LinearLayout) mainView.findViewById(R.id.id_header_layout);

        ImageView headerBackground = (ImageView) mainView.findViewById(R.id.id_header_background);
        headerBackground.setImageResource(R.drawable.header_wx_bg);

        titleView = (TextView) mainView.findViewById(R.id.id_header_title);
        moreButton = (ImageView) mainView.findViewById(R.id.id_header_menu_button);

        loadingLayout = (RelativeLayout) mainView.findViewById(R.id.id_wx_category_one);
        errorLayout = (RelativeLayout) mainView.findViewById(R.id.id_wx_category_two);
        contentLayout = (RelativeLayout) mainView.findViewById(R.id.id_wx_category_three);
        listLoadingLayout = (RelativeLayout) mainView.findViewById(R.id.id_wx_category_four);
        listErrorLayout = (RelativeLayout) mainView.findViewById(R.id.id_wx_category_five);

        recommendList = (com.lyqing.sdk.widget.asviewpager.listview.MySimpleListView) mainView.findViewById(R.id.id_getwx_list);
        adImage = (ImageView) mainView.findViewById(R.id.id_getwx_ad_image);

        bannerLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_gw_header, null);
        bannerContainer = (RelativeLayout) bannerLayout.findViewById(R.id.id_gw_banner_container);
        bannerPager = (com.lyqing.sdk.widget.asviewpager.MyAutoSwitchVP) bannerLayout.findViewById(R.id.id_banner);
        pageIndicator = (com.lyqing.sdk.widget.asviewpager.pageindicator.MyUnderlinePageIndicator) bannerLayout.findViewById(R.id.id_banner_indicator);

        // The banner becomes the list's header row, so it scrolls with the articles. No adapter is
        // attached in this method.
        recommendList.addHeaderView(bannerLayout);

        footerLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_gw_footer, null);
        footerText = (TextView) footerLayout.findViewById(R.id.id_gw_footer_text);
        footerButton = (RelativeLayout) footerLayout.findViewById(R.id.id_gw_footer_button);

        // The footer holds the retry text and button, which the paging code reaches through
        // getFooterText and getFooterButton.
        recommendList.addFooterView(footerLayout);
        recommendList.setBanner(bannerPager);

        slidingMenu.setContent(mainView);
        slidingMenu.setIgnoredView(bannerPager);

        // Setup Listeners
        overlayLayout.setOnTouchListener(new HideOnTouch(this));
        leftMenuHeader.setOnClickListener(new EditClick(this));
        titleLayout.setOnClickListener(new ReloadClick(this));
        moreButton.setOnClickListener(new MoreClick(this));
        errorLayout.setOnClickListener(new ReloadDataClick(this));
        listErrorLayout.setOnClickListener(new RefreshClick(this));
        leftMenuList.setOnItemClickListener(new CategoryItemClick(this));
        pageIndicator.setOnPageChangeListener(new BannerPageListener(this));
        recommendList.setLoadMoreListener(new LoadMoreOnEnd(this));

        footerText.setOnClickListener(new RetryClick(this));
        adImage.setOnClickListener(new ExchangeAdClick(this));

        wxFinishReceiver = new FinishReceiver(this);
        IntentFilter filter = new IntentFilter("WXGetFinish");
        // From here on, every "WXGetFinish" broadcast reaches FinishReceiver for as long as the
        // activity exists.
        registerReceiver(wxFinishReceiver, filter);

        // ImageLoader.getInstance returns a shared instance, so onDestroy only clears this
        // screen's waiting views and does not shut the loader down.
        imageLoader = ImageLoader.getInstance();

        DisplayOptionsBuilder imageBuilder = new DisplayOptionsBuilder();
        // Images are cached in memory and on disk. EXACTLY decodes to the target size, and RGB_565
        // uses 2 bytes per pixel instead of 4, which halves bitmap memory at the cost of the alpha
        // channel.
        imageBuilder.cacheInMemory = true;
        imageBuilder.cacheOnDisk = true;
        imageBuilder.scaleType = ImageScaleType.EXACTLY;
        imageBuilder.bitmapConfig = Bitmap.Config.RGB_565;

        displayOptions = imageBuilder.build();

        imageFileCache = new ImageFileCache(this);

        // Runs last because the first-page task reaches the views, the image loader and the lists
        // through the static getters, so all of them must already be set.
        loadData();
    }

    @Override
    protected void onStart() { super.onStart(); }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume and onPause are paired for the analytics session, so neither call should be
        // removed by itself.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() { super.onStop(); }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The flag is raised first, so task callbacks that still run while the cancellation is in
        // progress already see the activity as gone.
        destroyedFlag = true;

        // Cancel running task for data load or more loading
        if (loadTask != null) {
            // Only a RUNNING task is cancelled. A PENDING or FINISHED one is left in place, and
            // cancel(true) may interrupt the worker thread.
            if (loadTask.getStatus() == AsyncTask.Status.RUNNING) {
                loadTask.cancel(true);
                loadTask = null;
            }
        }
        if (pageLoadTask != null) {
            if (pageLoadTask.getStatus() == AsyncTask.Status.RUNNING) {
                pageLoadTask.cancel(true);
                pageLoadTask = null;
            }
        }

        cancelMoreLoadTask();

        // Would throw IllegalArgumentException if the receiver had not been registered. onCreate
        // always registers it, so the pairing holds.
        unregisterReceiver(wxFinishReceiver);

        // Drops the image views still waiting on the shared loader, so it does not fill views of a
        // destroyed screen.
        imageLoader.clearWaitingViews();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the default view state is saved. Tabs, page number and list data are rebuilt by
        // loadData in the next onCreate.
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        boolean handled = false;

        // Back closes the innermost layer first: the share overlay, then the open side menu, and
        // only then the activity. The key is always reported as handled.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (overlayLayout.getVisibility() == View.VISIBLE) {
                overlayLayout.setVisibility(View.GONE);
            } else if (slidingMenu.isMenuShowing()) {
                slidingMenu.close();
            } else {
                finish();
            }
            handled = true;
        } else if ((keyCode == KeyEvent.KEYCODE_MENU) && (event.getAction() == KeyEvent.ACTION_DOWN)
                && (event.getRepeatCount() == 0)) {
            slidingMenu.toggle();
            handled = true;
        } else {
            // Every other key goes to the default Activity handling.
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }

    /**
     * Same restart rule as startMoreLoadTask, for the first-page load. Calling this while a load is
     * running cancels that load, so only the newest FirstPageTask keeps running.
     */
    private void loadData() {
        if (loadTask != null) {
            if (loadTask.getStatus() == AsyncTask.Status.FINISHED) {
                loadTask = new FirstPageTask(this);
                loadTask.execute();
            } else if (loadTask.getStatus() == AsyncTask.Status.RUNNING) {
                loadTask.cancel(true);
                loadTask = null;
                loadTask = new FirstPageTask(this);
                loadTask.execute();
            } else {
                loadTask = null;
                loadTask = new FirstPageTask(this);
                loadTask.execute();
            }
        } else {
            loadTask = new FirstPageTask(this);
            loadTask.execute();
        }
    }

    /**
     * Maps each category id in aTabs to false and then forces defaultTabId to true. If "1" is not
     * among the ids it is added as an extra key, and duplicate ids collapse into one entry. For
     * example, ids "1","2","5" give {1=true, 2=false, 5=false}.
     */
    public static void setupTabs(GetFromWXActivity anActivity, ArrayList aTabs) {
        anActivity.selectionMap = new HashMap();
        for (int index = 0; index < aTabs.size(); index++) {
            Category category = (Category) aTabs.get(index);
            anActivity.selectionMap.put(category.id, false);
        }

        anActivity.selectionMap.put(anActivity.defaultTabId, true);
        // The adapter takes the activity's own tabs list, not the aTabs argument, together with
        // the new map, so callers should fill tabs before calling this.
        anActivity.tabAdapter = new FavoriteListAdapter(anActivity,
                anActivity.tabs, anActivity.selectionMap);
        anActivity.leftMenuList.setAdapter(anActivity.tabAdapter);

        // The title is reset to the first tab's label, which matches defaultTabId being the
        // selected entry.
        anActivity.titleView.setText("最新");
    }

    public static void populateBanner(GetFromWXActivity anActivity, ArrayList aBannerData) {
        // The old pages are cleared first, so calling this again replaces the banner pages instead
        // of adding to them.
        anActivity.bannerViews.clear();

        for (int index = 0; index < aBannerData.size(); index++) {
            BannerItem item = (BannerItem) aBannerData.get(index);
            View view = LayoutInflater.from(anActivity).inflate(R.layout.layout_banner_content, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.id_banner_image);

            // Each click listener is bound to its own BannerItem, so a click on a page opens that
            // page's item.
            imageView.setOnClickListener(new BannerClick(anActivity, item));

            anActivity.bannerViews.add(view);
        }

        // A new adapter is built on every call and handed to both the pager and the indicator, so
        // the two stay in step on the same page list.
        anActivity.bannerAdapter = new BannerPagerAdapter(anActivity.bannerViews);

        anActivity.bannerPager.setAdapter(anActivity.bannerAdapter);
        anActivity.pageIndicator.setViewPager(anActivity.bannerPager);
        anActivity.pageIndicator.setFades(false);

        // Reads index 0 of the bannerData field, not of the aBannerData argument, so that field
        // has to hold the same list (for example through setBannerData). With an empty list,
        // get(0) throws IndexOutOfBoundsException.
        BannerItem headerBanner = (BannerItem) anActivity.bannerData.get(0);

        View headerView = (View) anActivity.bannerViews.get(0);
        ImageView headerImage = (ImageView) headerView.findViewById(R.id.id_banner_image);

        // Only the first page's image is requested here; this method starts no image load for the
        // other pages.
        anActivity.imageLoader.displayImage(headerBanner.imageUrl, headerImage, anActivity.displayOptions);

        // Resets to the first page and then starts automatic switching.
        anActivity.bannerPager.setCurrentItem(0);
        anActivity.bannerPager.startAutoSwitch();
    }

    public static void applyShareConfig(GetFromWXActivity anActivity) {
        // The guide runs once. It opens the menu, shows the overlay (which Back or HideOnTouch can
        // hide again) and marks the guide as shown so it will not appear again.
        if (anActivity.shareConfig.shouldShowGuide()) {
            anActivity.slidingMenu.toggle();
            anActivity.overlayLayout.setVisibility(View.VISIBLE);
            anActivity.shareConfig.markGuideShown();
        }

        // send as text or webpage
        String shareAsText = MobclickAgent.getConfigParams(anActivity, "share_wx_as_text");

        // Only the exact value "false" switches sharing to webpage mode. Any other value, empty
        // included, keeps text mode. equals is called on the returned value, so that value must
        // not be null.
        if (shareAsText.equals("false")) {
            anActivity.shareConfig.setShareAsText(false);

            String showTitle = MobclickAgent.getConfigParams(anActivity, "share_wx_as_webpage_title");
            // The webpage title is hidden only for the exact value "false". Any other value shows
            // it.
            if (showTitle.equals("false")) {
                anActivity.shareConfig.setShowWebpageTitle(false);
            } else {
                anActivity.shareConfig.setShowWebpageTitle(true);
            }
        } else {
            anActivity.shareConfig.setShareAsText(true);
        }

        // whether to show the ad image
        String showAd = MobclickAgent.getConfigParams(anActivity, "show_ad_wxshare");

        // The ad image is shown only for the exact value "true". Any other value, such as "1" or
        // "", hides it and clears the flag.
        if (showAd.equals("true")) {
            anActivity.shareConfig.setShowAd(true);
            anActivity.adImage.setVisibility(View.VISIBLE);
        } else {
            anActivity.shareConfig.setShowAd(false);
            anActivity.adImage.setVisibility(View.GONE);
        }

        // Check for update
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.update(anActivity);
        UmengUpdateAgent.setUpdateListener(new UmengUpdateHandler(anActivity));
    }

    /**
     * Follows the same restart rule for NextPageTask: a running task is cancelled with
     * interruption, and a pending or finished one is dropped, because an AsyncTask can run only
     * once. A fresh task is then always executed. Two quick calls in a row therefore leave only
     * the second page request running.
     */
    public static void startPageLoadTask(GetFromWXActivity anActivity) {
        if (anActivity.pageLoadTask != null) {
            if (anActivity.pageLoadTask.getStatus() == AsyncTask.Status.FINISHED) {
                anActivity.pageLoadTask = new NextPageTask(anActivity);
                anActivity.pageLoadTask.execute();
            } else if (anActivity.pageLoadTask.getStatus() == AsyncTask.Status.RUNNING) {
                anActivity.pageLoadTask.cancel(true);
                anActivity.pageLoadTask = null;
                anActivity.pageLoadTask = new NextPageTask(anActivity);
                anActivity.pageLoadTask.execute();
            } else {
                anActivity.pageLoadTask = null;
                anActivity.pageLoadTask = new NextPageTask(anActivity);
                anActivity.pageLoadTask.execute();
            }
        } else {
            anActivity.pageLoadTask = new NextPageTask(anActivity);
            anActivity.pageLoadTask.execute();
        }
    }
}
