package com.evtalio.bainian.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.evtalio.bainian.R;

/**
 * About screen: the app's name and version, and a back icon.
 */
public class AboutActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        //点击返回
        findViewById(R.id.main_header_back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
