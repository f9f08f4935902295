/*
 * Shows the "More" screen: a header with only a back button and title, and a column of entries
 * that each open their action through a listener class bound to this activity. Whether the update
 * entry and its icon are visible depends on the show-ad flag that MainActivity.configureShare
 * stores in ShareConfig. checkUpdate is static so a listener can start a manual update check. It
 * shows a loading dialog and then lets MoreUpdateReturnListener receive the Umeng result.
 * Listeners and callbacks reach the dialog, the share settings and the destroyed flag through
 * static accessors.
 */
package com.evtalio.bainian.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtalio.bainian.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import unnamed.AboutClickListener;
import unnamed.ActivityHelper;
import unnamed.FeedbackClickListener;
import unnamed.LoadingDialog;
import unnamed.MoreAdClickListener;
import unnamed.MoreBackClickListener;
import unnamed.MoreUpdateReturnListener;
import unnamed.ShareClickListener;
import unnamed.ShareConfig;
import unnamed.UpdateCheckKeyListener;
import unnamed.UpdateClickListener;

public class MoreActivity extends Activity {

    /**
     * 标识参数变量
     */
    private boolean destroyed = false; //页面销毁标识

    /**
     * 其他变量
     */
    private ShareConfig shareHelper; //分享帮助类

    /**
     * Created in onCreate but not read anywhere in this class.
     */
    private ActivityHelper configHelper; //配置信息帮助类
    private LoadingDialog progressDialog; //检测更新弹出框

    /**
     * 更多页面控件布局
     */
    private ImageView backButton; //返回按钮
    private RelativeLayout feedbackItem;
    private RelativeLayout updateItem; //根据配置显示或隐藏
    private RelativeLayout rateItem;
    private RelativeLayout shareItem;
    private RelativeLayout aboutItem; //关于
    private ImageView updateIcon; //与updateItem同时显示或隐藏

    /**
     * 获得变量的方法
     */
    public static ShareConfig getShareHelper(MoreActivity act) {
        return act.shareHelper;
    }

    /**
     * Lets the update result listener and the key listener dismiss the dialog that checkUpdate
     * showed.
     */
    public static LoadingDialog getProgressDialog(MoreActivity act) {
        return act.progressDialog;
    }

    /**
     * Becomes true in onDestroy and is never reset, so a late update result can check whether the
     * screen is gone before touching the dialog.
     */
    public static boolean isDestroyed(MoreActivity act) {
        return act.destroyed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);

        //初始化配置信息
        configHelper = new ActivityHelper(this);
        shareHelper = new ShareConfig(this);

        //初始化控件
        backButton = (ImageView) findViewById(R.id.main_header_back_icon);
        TextView titleText = (TextView) findViewById(R.id.header_title_text);
        titleText.setText("更多");
        ImageView searchIcon = (ImageView) findViewById(R.id.main_header_search_icon);
        // The shared header layout also holds search and sort icons, and both are hidden here.
        searchIcon.setVisibility(View.GONE);
        ImageView sortIcon = (ImageView) findViewById(R.id.more_header_sort_icon);
        sortIcon.setVisibility(View.GONE);

        feedbackItem = (RelativeLayout) findViewById(R.id.more_footer_feedback_item);
        updateItem = (RelativeLayout) findViewById(R.id.more_footer_app_item);
        updateIcon = (ImageView) findViewById(R.id.more_footer_app_icon);

        // The update entry and its icon are always shown or hidden together, based on
        // shareHelper.isShowAd().
        if (shareHelper.isShowAd()) {
            updateItem.setVisibility(View.VISIBLE);
            updateIcon.setVisibility(View.VISIBLE);
        } else {
            updateItem.setVisibility(View.GONE);
            updateIcon.setVisibility(View.GONE);
        }

        rateItem = (RelativeLayout) findViewById(R.id.more_footer_rate_item);
        shareItem = (RelativeLayout) findViewById(R.id.more_footer_share_item);
        aboutItem = (RelativeLayout) findViewById(R.id.more_footer_about_item);
        // The dialog is created once per activity and reused by every checkUpdate call. Back
        // presses while it is open go to UpdateCheckKeyListener.
        progressDialog = new LoadingDialog(this);
        // The loading text is set once here and does not change between checks.
        progressDialog.setLoadingText("正在检查更新...");
        //绑定控件
        backButton.setOnClickListener(new MoreBackClickListener(this));//点击返回主页面
        // Each entry is bound to the listener class given here, one listener per entry, and all of
        // them keep a reference to this activity.
        feedbackItem.setOnClickListener(new ShareClickListener(this));
        updateItem.setOnClickListener(new MoreAdClickListener(this));
        rateItem.setOnClickListener(new UpdateClickListener(this));
        shareItem.setOnClickListener(new FeedbackClickListener(this));
        aboutItem.setOnClickListener(new AboutClickListener(this)); //点击关于
        progressDialog.setOnKeyListener(new UpdateCheckKeyListener(this));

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

        // Set after super.onDestroy. Nothing else is released here, so a dialog shown by
        // checkUpdate is left as it is.
        destroyed = true;

    }

    //手动检查更新
    public static void checkUpdate(MoreActivity act) {
        // The dialog is shown before the check starts, so it is already visible when
        // MoreUpdateReturnListener receives the result.
        act.progressDialog.show(); //显示提示框
        //友盟更新
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        // Automatic popups are off, so the update outcome reaches the user only through
        // MoreUpdateReturnListener.
        UmengUpdateAgent.setUpdateAutoPopup(false);
        // Not limited to Wi-Fi, so a manual check also runs over mobile data.
        UmengUpdateAgent.update(act);
        UmengUpdateAgent.setUpdateListener(new MoreUpdateReturnListener(act));
    }
}
