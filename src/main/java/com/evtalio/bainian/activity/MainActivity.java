/*
 * Runs the home screen: a sliding category menu beside an article list that has a swiping banner
 * as its header and a load-more footer. onCreate inflates and wires the views, registers a
 * receiver for the share broadcast, sets up image loading and then starts the first data load.
 * Listeners, handlers and tasks in other classes read and change this screen's state through the
 * static accessors below. Each of the three task slots (full load, page load, load more) is
 * restarted with a new task, and a task still running in that slot is cancelled first. onDestroy
 * marks the screen destroyed, cancels any running task and unregisters the receiver.
 */
package com.evtalio.bainian.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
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
import unnamed.ArticleAdapter;
import unnamed.BannerItem;
import unnamed.BannerPagerAdapter;
import unnamed.Category;
import unnamed.CategoryItemClickListener;
import unnamed.CategoryLoadThread;
import unnamed.CloseListener;
import unnamed.ConnectivityReceiver;
import unnamed.DialogDismissListener;
import unnamed.DialogConfirmListener;
import unnamed.DisplayOptions;
import unnamed.DisplayOptionsBuilder;
import unnamed.DisplayUtil;
import unnamed.EditClickListener;
import unnamed.FavoriteListAdapter;
import unnamed.HideOnTouchListener;
import unnamed.HomeCornerAdClickListener;
import unnamed.HomeHeaderAdClickListener;
import unnamed.ImageFileCache;
import unnamed.ImageLoader;
import unnamed.MainActionClickListener;
import unnamed.MainButtonClickListener;
import unnamed.MainDataLoadTask;
import unnamed.MainErrorHandler;
import unnamed.MainExtraClickListener;
import unnamed.MainFinishListener;
import unnamed.MainLoadMoreListener;
import unnamed.MainMessageHandler;
import unnamed.MainMoreLoadTask;
import unnamed.MainPageLoadTask;
import unnamed.MainPagerListener;
import unnamed.MainRetryClickListener;
import unnamed.MoreClickListener;
import unnamed.NetworkUtil;
import unnamed.ShareConfig;
import unnamed.UpdateReturnListener;
import unnamed.WXApiHelper;

/**
 * Helper classes reach private state through the static getX(act) and setX(act, value) methods,
 * not instance methods, so every listener and task gets the activity passed into its constructor.
 */
public class MainActivity extends Activity {

    /**
     * 消息标识符
     */
    static final String SHARE_SUCCESS = "ShareWeixinOK";//微信分享成功广播

    /**
     * 配置变量
     */
    private String defaultChannelId = "1"; //默认选中的分类id
    /**
     * Created in onCreate, so getConfigHelper returns null before onCreate has run.
     */
    private ActivityHelper configHelper; //配置信息帮助类
    private ShareConfig shareHelper; //分享配置文件帮助类
    private WXApiHelper wxApiHelper; //微信接口帮助类

    /**
     * 标识参数变量
     */
    private String previousChannelId = "1";  //上次选中的分类id
    /**
     * Category whose articles are being loaded. previousChannelId keeps the one chosen before it,
     * and both start at "1", the same id as latestChannel.
     */
    private String currentChannelId = "1"; //当前加载内容分类id
    /**
     * Starts at 1. Nothing in this class changes it; callers move it through setPageNumber.
     */
    private int pageNumber = 1;  //当前分页请求的页码
    /**
     * Set to true in onDestroy and never reset, so any callback that checks isDestroyed after that
     * sees true.
     */
    private boolean isDestroyedFlag = false; //页面销毁标识
    /**
     * No initializer, so it starts false. Only setLoadingMore changes it.
     */
    private boolean loadingMore; //加载更多标识

    /**
     * 首页主变量
     */
    private int screenWidth; //屏幕宽度
    private ArticleAdapter articleAdapter; //文章列表适配器
    /**
     * Untyped list of loaded articles. setPageList can replace the whole list, so holders of the
     * old reference may not see later pages.
     */
    private ArrayList pageList; //文章集合对象
    /**
     * Maps each category id to whether that row is selected. showChannels rebuilds it, with only
     * defaultChannelId set to true.
     */
    private HashMap selectionMap; //分类选中状态

    /**
     * 分类列表变量
     */
    private Category latestChannel; //最新对象
    private Category rankChannel; //排行榜对象
    /**
     * showChannels builds the menu adapter on this list, not on the list it is given, so the menu
     * shows only what has already been put here.
     */
    private ArrayList channelList; //分类集合
    private FavoriteListAdapter channelAdapter; //分类列表适配器
    /**
     * showBanner reads the first entry of this list to load the first banner image, so it must
     * hold at least one item by then.
     */
    private ArrayList itemList; //Banner数据集合

    /**
     * 首页控件布局
     */
    private RelativeLayout footerView; //首页列表尾布局
    /**
     * footerText and footerLayout live inside footerView, the inflated list footer.
     */
    private RelativeLayout footerLayout; //首页列表尾Layout
    private TextView footerText; //列表尾更新文字

    /**
     * Banner页控件布局
     */
    private RelativeLayout bannerLayout; //Banner页
    private RelativeLayout bannerContainer; //banner轮播图
    private MyAutoSwitchVP bannerPager; //Banner
    private MyUnderlinePageIndicator bannerIndicator; //Banner指引器
    /**
     * Cleared and refilled by showBanner, one inflated view per banner item, in the same order as
     * the banner list.
     */
    private ArrayList bannerViews; //Banner条目
    private BannerPagerAdapter bannerAdapter; //Banner适配器

    /**
     *  首页侧滑布局
     */
    private MySlidingMenu slidingMenu; //侧滑菜单
    private ListView menuList; //分类列表

    /**
     * 首页侧滑控件布局
     */
    private View menuView; //侧滑菜单布局
    private LinearLayout menuContainer; //编辑容器
    private RelativeLayout menuHeader; //编辑头布局

    /**
     * 首页内容布局
     */
    private View contentView; //首页内容

    /**
     * 首页内容控件
     */
    private LinearLayout titleLayout; //标题栏按钮
    private ImageView moreIcon; //更多图标
    private TextView titleText;  //标题
    private RelativeLayout loadingLayout; //加载中布局
    private RelativeLayout errorLayout; //加载失败布局
    private RelativeLayout contentLayout; //内容布局
    private RelativeLayout listLoadingLayout; //列表加载中布局
    private RelativeLayout listErrorLayout; //列表加载失败布局
    private MySimpleListView contentList; //内容列表
    private ImageView adIcon; //广告图标

    /**
     * 首页的其他变量
     */
    private Handler uiHandler; //消息处理handler
    /**
     * Handed out through getAsyncHandler. sendLike's thread gets the activity and can reach it
     * there.
     */
    private Handler asyncHandler; //错误处理handler
    private MainDataLoadTask loadTask; //加载数据任务
    private MainPageLoadTask pageLoadTask; //加载分页内容任务
    private MainMoreLoadTask moreLoadTask; //加载更多内容任务
    /**
     * Handed to the exit dialog's confirm button in onKeyDown.
     */
    private CloseListener exitListener; //退出监听器
    /**
     * Registered in onCreate for SHARE_SUCCESS and unregistered in onDestroy, so its lifetime
     * matches the activity's.
     */
    private BroadcastReceiver shareReceiver; //微信分享结果广播

    /**
     * 图片下载与文件处理
     */
    private ImageLoader imageLoader; //图片加载类
    private DisplayOptions displayOptions; //图片处理
    private ImageFileCache imageFileCache; //缓存文件管理类

    /**
     * 获得成员变量的方法
     */

    public static ActivityHelper getConfigHelper(MainActivity act) {
        return act.configHelper;
    }

    public static ShareConfig getShareHelper(MainActivity act) {
        return act.shareHelper;
    }

    public static ImageLoader getImageLoader(MainActivity act) {
        return act.imageLoader;
    }

    public static DisplayOptions getDisplayOptions(MainActivity act) {
        return act.displayOptions;
    }

    public static ImageFileCache getImageFileCache(MainActivity act) {
        return act.imageFileCache;
    }

    public static WXApiHelper getWxApiHelper(MainActivity act) {
        return act.wxApiHelper;
    }

    public static LinearLayout getMenuContainer(MainActivity act) {
        return act.menuContainer;
    }

    public static MySlidingMenu getSlidingMenu(MainActivity act) {
        return act.slidingMenu;
    }

    public static TextView getTitleText(MainActivity act) {
        return act.titleText;
    }

    public static RelativeLayout getLoadingLayout(MainActivity act) {
        return act.loadingLayout;
    }

    public static RelativeLayout getErrorLayout(MainActivity act) {
        return act.errorLayout;
    }

    public static RelativeLayout getContentLayout(MainActivity act) { return act.contentLayout; }

    public static RelativeLayout getListLoadingLayout(MainActivity act) {return act.listLoadingLayout; }

    public static RelativeLayout getListErrorLayout(MainActivity act) {
        return act.listErrorLayout;
    }

    public static MySimpleListView getContentList(MainActivity act) {
        return act.contentList;
    }

    public static RelativeLayout getBannerContainer(MainActivity act) {
        return act.bannerContainer;
    }

    public static MyAutoSwitchVP getBannerPager(MainActivity act) {
        return act.bannerPager;
    }

    public static TextView getFooterText(MainActivity act) {
        return act.footerText;
    }

    public static RelativeLayout getFooterLayout(MainActivity act) {return act.footerLayout; }

    public static Category getLatestChannel(MainActivity act) {
        return act.latestChannel;
    }

    public static Category getRankChannel(MainActivity act) {
        return act.rankChannel;
    }

    public static ArrayList getChannelList(MainActivity act) {
        return act.channelList;
    }

    public static FavoriteListAdapter getChannelAdapter(MainActivity act) {
        return act.channelAdapter;
    }

    public static void setItemList(MainActivity act, ArrayList list) {
        act.itemList = list;
    }

    public static ArrayList getItemList(MainActivity act) {
        return act.itemList;
    }

    public static ArrayList getBannerViews(MainActivity act) {
        return act.bannerViews;
    }

    public static void setPageList(MainActivity act, ArrayList list) {
        act.pageList = list;
    }

    public static ArrayList getPageList(MainActivity act) {
        return act.pageList;
    }

    public static void setArticleAdapter(MainActivity act, ArticleAdapter page) {
        act.articleAdapter = page;
    }

    public static ArticleAdapter getArticleAdapter(MainActivity act) {
        return act.articleAdapter;
    }

    /**
     * Returns null until showChannels has run, because selectionMap has no initializer.
     */
    public static HashMap getSelectionMap(MainActivity act) {
        return act.selectionMap;
    }

    public static String getPreviousChannelId(MainActivity act) {
        return act.previousChannelId;
    }

    public static void setPreviousChannelId(MainActivity act, String channelId) {
        act.previousChannelId = channelId;
    }

    public static void setCurrentChannelId(MainActivity act, String channelId) {
        act.currentChannelId = channelId;
    }

    public static String getCurrentChannelId(MainActivity act) {
        return act.currentChannelId;
    }

    /**
     * Stores the value with no range check.
     */
    public static void setPageNumber(MainActivity act, int page) {
        act.pageNumber = page;
    }

    public static int getPageNumber(MainActivity act) {
        return act.pageNumber;
    }

    public static boolean isDestroyed(MainActivity act) {
        return act.isDestroyedFlag;
    }

    public static boolean isLoadingMore(MainActivity act) {
        return act.loadingMore;
    }

    public static void setLoadingMore(MainActivity act, boolean exit) {
        act.loadingMore = exit;
    }

    /**
     * The two handlers and the exit listener are built in the constructor, so they exist before
     * onCreate starts.
     */
    public MainActivity() {
        this.uiHandler = new MainMessageHandler(this);
        this.asyncHandler = new MainErrorHandler(this);
        this.exitListener = new MainFinishListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Umeng error collection and online parameters are set up before the layout.
        // configureShare reads those online parameters later.
        MobclickAgent.onError(this);//友盟错误收集工具
        MobclickAgent.updateOnlineConfig(this); //更新在线参数
        setContentView(R.layout.activity_main);

        //初始化配置信息

        configHelper = new ActivityHelper(this);
        shareHelper = new ShareConfig(this);
        wxApiHelper = new WXApiHelper(this);

        //初始化默认分类
        latestChannel = new Category("1", "最新","false");
        rankChannel = new Category("2","排行榜","false");

        //初始化变量
        channelList = new ArrayList();
        itemList = new ArrayList();
        bannerViews = new ArrayList();
        pageList = new ArrayList();

        //获得屏幕参数
        screenWidth = DisplayUtil.getScreenWidth(this);

        //初始化侧滑面板管理
        menuContainer = (LinearLayout) findViewById(R.id.main_menu_container);
        slidingMenu = (MySlidingMenu) findViewById(R.id.main_sliding_menu);

        slidingMenu.setMode(0);
        slidingMenu.setTouchModeAbove(1);
        slidingMenu.setBehindScrollScale(0.0f);
        slidingMenu.setShadowDrawable(null);
        slidingMenu.setFadeEnabled(true);
        slidingMenu.setFadeDegree(0.75f);
        // Sets the menu to 68% of the screen width, cut down to an int: on a 1080-pixel-wide
        // screen, 1080 * 0.68 = 734.4, so the menu is 734 pixels wide.
        slidingMenu.setBehindWidth((int) (screenWidth * 0.68)); //菜单宽度为屏幕宽度的68%

        //初始化侧滑菜单
        menuView = LayoutInflater.from(this).inflate(R.layout.activity_main_menu, null);
        menuList = (ListView) menuView.findViewById(R.id.menu_list);
        menuHeader = (RelativeLayout) menuView.findViewById(R.id.menu_header);

        // The menu view comes from its own layout, not from activity_main, so its views are looked
        // up on menuView.
        slidingMenu.setMenu(menuView);

        //初始化主界面
        contentView = LayoutInflater.from(this).inflate(R.layout.activity_main_content, null);

        //初始化控件
        titleLayout = (LinearLayout) contentView.findViewById(R.id.main_header_layout);
        ((ImageView) contentView.findViewById(R.id.main_header_back_icon)).setImageResource(R.drawable.icon_action_menu);
        titleText = (TextView) contentView.findViewById(R.id.main_header_title_text);
        moreIcon = (ImageView) contentView.findViewById(R.id.main_header_search_icon);
        // Despite their ids, these five layouts are used as the loading, error, content,
        // list-loading and list-error panes of the content area.
        loadingLayout = (RelativeLayout) contentView.findViewById(R.id.main_footer_latest_item);
        errorLayout = (RelativeLayout) contentView.findViewById(R.id.main_footer_rank_item);
        contentLayout = (RelativeLayout) contentView.findViewById(R.id.main_footer_third_item);
        listLoadingLayout = (RelativeLayout) contentView.findViewById(R.id.main_footer_fourth_item);
        listErrorLayout = (RelativeLayout) contentView.findViewById(R.id.main_footer_share_item);
        contentList = (MySimpleListView) contentView.findViewById(R.id.main_content_list);
        adIcon = (ImageView) contentView.findViewById(R.id.main_ad_icon);

        //header
        bannerLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.activity_main_banner, null);
        bannerContainer = (RelativeLayout) bannerLayout.findViewById(R.id.banner_container);
        bannerPager = (MyAutoSwitchVP) bannerLayout.findViewById(R.id.banner_pager);
        bannerIndicator = (MyUnderlinePageIndicator) bannerLayout.findViewById(R.id.banner_indicator);
        // The banner is added as a list header and the footer as a list footer before any adapter
        // is set in onCreate, so both scroll with the articles.
        contentList.addHeaderView(bannerLayout);

        //footView
        footerView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.activity_main_load_foot, null);
        footerText = (TextView) footerView.findViewById(R.id.foot_info_text);
        footerLayout = (RelativeLayout) footerView.findViewById(R.id.foot_layout);
        contentList.addFooterView(footerView);
        contentList.setBanner(bannerPager);

        // The content view is attached only after it is fully built, its header and footer
        // included.
        slidingMenu.setContent(contentView); //设置正常布局
        slidingMenu.setIgnoredView(bannerPager);

        //绑定监听器
        menuContainer.setOnTouchListener(new HideOnTouchListener(this));
        menuHeader.setOnClickListener(new EditClickListener(this));
        titleLayout.setOnClickListener(new MainActionClickListener(this));
        moreIcon.setOnClickListener(new MoreClickListener(this));
        errorLayout.setOnClickListener(new MainExtraClickListener(this));
        listErrorLayout.setOnClickListener(new MainButtonClickListener(this));
        menuList.setOnItemClickListener(new CategoryItemClickListener(this)); //分类列表点击事件
        bannerIndicator.setOnPageChangeListener(new MainPagerListener(this)); //下划线指引绑定监听器
        contentList.setLoadMoreListener(new MainLoadMoreListener(this)); //绑定加载更多监听器
        footerText.setOnClickListener(new MainRetryClickListener(this)); //绑定重试监听器
        adIcon.setOnClickListener(new HomeCornerAdClickListener(this)); //点击广告图标

        //注册广播
        shareReceiver = new ConnectivityReceiver(this);
        // Only broadcasts with the SHARE_SUCCESS action reach shareReceiver.
        IntentFilter shareFilter = new IntentFilter(SHARE_SUCCESS);
        registerReceiver(shareReceiver, shareFilter);

        //初始化图片加载类
        imageLoader = ImageLoader.getInstance();
        DisplayOptionsBuilder builder = new DisplayOptionsBuilder();
        // Images are cached in memory and on disk and scaled exactly to the target view. RGB_565
        // uses 2 bytes per pixel instead of 4, so a 720x300 banner takes about 432 KB instead of
        // 864 KB.
        builder.cacheInMemory = true;
        builder.cacheOnDisk = true;
        builder.scaleType = ImageScaleType.EXACTLY;
        builder.bitmapConfig = Bitmap.Config.RGB_565;
        displayOptions = builder.build();

        imageFileCache = new ImageFileCache(this);

        //开启加载数据任务
        startLoadTask();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The flag is set before the tasks are cancelled, so a task that still delivers a result
        // can see that the screen is gone.
        isDestroyedFlag = true;

        // Only a RUNNING task is cancelled. A pending or finished task is left as it is.
        if (this.loadTask != null && this.loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            this.loadTask.cancel(true);
            this.loadTask = null;
        }

        if (this.pageLoadTask != null && this.pageLoadTask.getStatus() == AsyncTask.Status.RUNNING) {
            this.pageLoadTask.cancel(true);
            this.pageLoadTask = null;
        }

        cancelMoreLoadTask();
        unregisterReceiver(shareReceiver);
        // Releases the image loader's waiting views held for this screen, because the loader
        // instance outlives the activity.
        imageLoader.clearWaitingViews();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean flag;

        int action;
        int repeatCount;

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes the innermost layer first: the guide overlay in menuContainer, then the
            // open sliding menu. Only when neither is showing does it ask to exit.
            if (menuContainer.getVisibility() == View.VISIBLE) {
                menuContainer.setVisibility(View.GONE);
                flag = true;
            } else if (slidingMenu.isMenuShowing()) {
                slidingMenu.close();
                flag = true;
            } else {
                CloseListener listener = this.exitListener;

                // 定义Alert对话框
                AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();

                // 获取界面显示的相关信息
                Display display = getWindowManager().getDefaultDisplay();
                // Uses the screen width so the exit dialog fills the bottom edge from side to
                // side.
                final int width = display.getWidth(); // 获取屏幕的宽度

                View myView = getLayoutInflater().inflate(R.layout.item_exit_dialog, null);
                TextView titleView = (TextView) myView.findViewById(R.id.tip_title);
                titleView.setText("是否退出程序？"); // 确定提示信息

                // 获取取消按钮显示
                Button cancelButton = (Button) myView.findViewById(R.id.cancel_button);
                // 获取确定按钮显示
                Button confirmButton = (Button) myView.findViewById(R.id.confirm_button);

                // 设置取消按钮事件
                cancelButton.setOnClickListener(new DialogDismissListener(mAlertDialog));
                // 设置确认按钮事件
                confirmButton.setOnClickListener(new DialogConfirmListener(mAlertDialog, listener));

                // 显示Alert对话框
                mAlertDialog.show();

                // The window is resized, moved and given its content view after show(), so the
                // custom layout replaces the default dialog content.
                Window mWindow = mAlertDialog.getWindow();
                mWindow.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);

                //在底部显示
                mWindow.setGravity(Gravity.BOTTOM);
                //设置对话框内容视图
                mWindow.setContentView(myView);
                flag = true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            action = event.getAction();
            repeatCount = event.getRepeatCount();

            // The menu toggles only on the first down event of a press. Repeat events from holding
            // the key and the release go to the default handling, so a held key does not flip the
            // menu again and again.
            if (action == KeyEvent.ACTION_DOWN && repeatCount == 0) {
                slidingMenu.toggle();
                flag = true;
            }else {
                flag = super.onKeyDown(keyCode, event);
            }
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * 加载数据
     */
    public static void loadPages(MainActivity act) {
        act.startLoadTask();
    }

    /**
     * 启动加载数据任务
     */
    private void startLoadTask() {
        // An AsyncTask can run only once, so every restart builds a new MainDataLoadTask. A
        // FINISHED task is replaced. A RUNNING task is cancelled with interruption first. A
        // PENDING task is dropped without being cancelled.
        if (this.loadTask != null) {
            if (this.loadTask.getStatus() == AsyncTask.Status.FINISHED) {
                this.loadTask = (MainDataLoadTask) new MainDataLoadTask(this).execute();
            } else if (this.loadTask.getStatus() == AsyncTask.Status.RUNNING) {
                this.loadTask.cancel(true);
                this.loadTask = null;
                this.loadTask =  (MainDataLoadTask) new MainDataLoadTask(this).execute();
            } else {
                this.loadTask = null;
                this.loadTask =  (MainDataLoadTask) new MainDataLoadTask(this).execute();
            }
        } else {
            this.loadTask = (MainDataLoadTask) new MainDataLoadTask(this).execute();
        }
    }

    /**
     * 展示所有分类
     */
    public static void showChannels(MainActivity act, ArrayList list) {
        // Each id in list starts unselected, and then defaultChannelId is set to true. If
        // defaultChannelId is not in list, it is still added as a selected key.
        act.selectionMap = new HashMap();

        for (int i = 0; i < list.size(); i++) {
            act.selectionMap.put(((Category) list.get(i)).id, false);
        }
        act.selectionMap.put(act.defaultChannelId, true);

        act.channelAdapter = new FavoriteListAdapter(act, act.channelList, act.selectionMap);
        act.menuList.setAdapter(act.channelAdapter);
        // The title is reset to the first category's name whichever category was shown before.
        act.titleText.setText("最新");
    }

    /**
     * 展示Banner图片列表
     */
    public static void showBanner(MainActivity act, ArrayList list) {
        // Throws IndexOutOfBoundsException if list or itemList is empty, because the first entry
        // of each is read after the loop. Only the first banner's image is loaded here.
        act.bannerViews.clear();

        for (int i = 0; i < list.size(); i++) {
            BannerItem bannerItem = (BannerItem)list.get(i);
            View view = LayoutInflater.from(act).inflate(R.layout.activity_main_banner_item, null);
            ImageView img = (ImageView) view.findViewById(R.id.banner_item_img);
            // Each image gets its own click listener bound to its BannerItem, so a tap opens that
            // banner's own item.
            img.setOnClickListener(new HomeHeaderAdClickListener(act, bannerItem));
            act.bannerViews.add(view);
        }

        act.bannerAdapter = new BannerPagerAdapter(act.bannerViews);
        act.bannerPager.setAdapter(act.bannerAdapter);
        act.bannerIndicator.setViewPager(act.bannerPager);
        act.bannerIndicator.setFades(false);

        BannerItem bannerItem = (BannerItem) act.itemList.get(0);
        View view = (View) act.bannerViews.get(0);
        ImageView img = (ImageView) view.findViewById(R.id.banner_item_img);
        act.imageLoader.displayImage(bannerItem.imageUrl, img, act.displayOptions);

        act.bannerPager.setCurrentItem(0);
        // Starts on the first page before auto-switching, so the image loaded just above is the
        // one shown first.
        act.bannerPager.startAutoSwitch();
    }

    public static void configureShare(MainActivity act) {
        // When the guide is due, opens the menu and shows the overlay, then marks the guide as
        // shown so shouldShowGuide can report it done.
        if (act.shareHelper.shouldShowGuide()) {
            act.slidingMenu.toggle();
            act.menuContainer.setVisibility(View.VISIBLE);
            act.shareHelper.markGuideShown();
        }

        String share_wx_as_text = MobclickAgent.getConfigParams(act, "share_wx_as_text");

        // Any value other than "false" means share as text. With "false", sharing is not as text,
        // and share_wx_as_webpage_title decides in the same way whether the web page title is
        // shown.
        if (share_wx_as_text.equals("false")) {
            act.shareHelper.setShareAsText(false);
            String share_wx_as_webpage_title = MobclickAgent.getConfigParams(act, "share_wx_as_webpage_title");
            if (share_wx_as_webpage_title.equals("false")) {
                act.shareHelper.setShowWebpageTitle(false);
            } else {
                act.shareHelper.setShowWebpageTitle(true);
            }
        } else {
            act.shareHelper.setShareAsText(true);
        }

        String showAdString = MobclickAgent.getConfigParams(act, "show_ad");
        // The ad is shown only for the exact value "true". Any other value hides the corner ad
        // icon and stores false, which MoreActivity reads to hide its update entry.
        if (showAdString.equals("true")) {
            act.shareHelper.setShowAd(true);
            act.adIcon.setVisibility(View.VISIBLE);
        } else {
            act.shareHelper.setShowAd(false);
            act.adIcon.setVisibility(View.GONE);
        }

        String share_appurl = MobclickAgent.getConfigParams(act, "share_appurl");
        // A null, empty or "null" value is stored as an empty share text.
        if (share_appurl != null && !share_appurl.equals("") && !share_appurl.equals("null")) {
            act.shareHelper.setShareText(share_appurl);
        } else {
            act.shareHelper.setShareText("");
        }

        //友盟更新
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        // Auto popup is off, so the update result goes only to UpdateReturnListener, set right
        // after the check is started.
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.update(act);
        UmengUpdateAgent.setUpdateListener(new UpdateReturnListener(act));
    }

    /**
     * This follows the same restart rules as startLoadTask, applied to pageLoadTask and
     * MainPageLoadTask.
     */
    public static void startPageLoadTask(MainActivity act) {
        if (act.pageLoadTask != null) {
            if (act.pageLoadTask.getStatus() == AsyncTask.Status.FINISHED) {
                act.pageLoadTask = (MainPageLoadTask) new MainPageLoadTask(act).execute();
            } else if (act.pageLoadTask.getStatus() == AsyncTask.Status.RUNNING) {
                act.pageLoadTask.cancel(true);
                act.pageLoadTask = null;
                act.pageLoadTask =  (MainPageLoadTask) new MainPageLoadTask(act).execute();
            } else {
                act.pageLoadTask = null;
                act.pageLoadTask =  (MainPageLoadTask) new MainPageLoadTask(act).execute();
            }
        } else {
            act.pageLoadTask = (MainPageLoadTask) new MainPageLoadTask(act).execute();
        }
    }

    /**
     * This follows the same restart rules as startLoadTask, applied to moreLoadTask and
     * MainMoreLoadTask.
     */
    public static void startMoreLoadTask(MainActivity act) {
        if (act.moreLoadTask != null) {
            if (act.moreLoadTask.getStatus() == AsyncTask.Status.FINISHED) {
                act.moreLoadTask = (MainMoreLoadTask) new MainMoreLoadTask(act).execute();
            } else if (act.moreLoadTask.getStatus() == AsyncTask.Status.RUNNING) {
                act.moreLoadTask.cancel(true);
                act.moreLoadTask = null;
                act.moreLoadTask =  (MainMoreLoadTask) new MainMoreLoadTask(act).execute();
            } else {
                act.moreLoadTask = null;
                act.moreLoadTask =  (MainMoreLoadTask) new MainMoreLoadTask(act).execute();
            }
        } else {
            act.moreLoadTask = (MainMoreLoadTask) new MainMoreLoadTask(act).execute();
        }
    }

    /**
     * Gives other classes access to the private cancel without exposing the task field.
     */
    public static void cancelMoreLoadTask(MainActivity act) {
        act.cancelMoreLoadTask();
    }

    /**
     * This cancels only moreLoadTask, and only while it is RUNNING. loadTask and pageLoadTask are
     * untouched.
     */
    private void cancelMoreLoadTask() {

        if (this.moreLoadTask != null && this.moreLoadTask.getStatus() == AsyncTask.Status.RUNNING) {
            this.moreLoadTask.cancel(true);
            this.moreLoadTask = null;
        }
    }

    public static void sendLike(MainActivity act) {
        // The thread starts only when NetworkUtil.isConnected returns true. Otherwise nothing runs and no
        // callback follows.
        if (NetworkUtil.isConnected(act)) {
            new CategoryLoadThread(act).start();
        }
    }

    public static Handler getAsyncHandler(MainActivity act) {
        return act.asyncHandler;
    }
}
