package com.evtalio.bainian.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evtalio.bainian.R;
import com.evtalio.bainian.adapter.GuideVPAdapter;

import java.util.ArrayList;

import unnamed.GuideEnterClickListener;

/**
 * First-run guide: a few pages to swipe; the last one has the enter button.
 */
public class GuideActivity extends Activity {

    private static final String[] PAGE_TEXTS = {
            "海量拜年祝福\n按分类随心浏览",
            "一键分享\n发给微信好友",
            "投稿你的祝福\n与大家分享"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        ArrayList<View> pages = new ArrayList<View>();
        for (String text : PAGE_TEXTS) {
            View page = LayoutInflater.from(this).inflate(R.layout.item_guide_page, null);
            ((TextView) page.findViewById(R.id.guide_page_text)).setText(text);
            pages.add(page);
        }

        //最后一页显示进入按钮
        Button enterButton = (Button) pages.get(pages.size() - 1).findViewById(R.id.guide_enter_button);
        enterButton.setVisibility(View.VISIBLE);
        enterButton.setOnClickListener(new GuideEnterClickListener(this));

        ((ViewPager) findViewById(R.id.guide_pager)).setAdapter(new GuideVPAdapter(pages));
    }
}
