package com.evtalio.bainian.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.evtalio.bainian.R;

import unnamed.GuideHelper;
import unnamed.SplashRunnable;

/**
 * The launcher: shows the splash, then SplashRunnable opens the guide (first run) or the home screen.
 */
public class SplashActivity extends Activity {

    private GuideHelper guideHelper; //引导页标识

    public static GuideHelper getGuideHelper(SplashActivity act) {
        return act.guideHelper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        guideHelper = new GuideHelper(this);

        //2秒后跳转
        new Handler().postDelayed(new SplashRunnable(this), 2000);
    }
}
