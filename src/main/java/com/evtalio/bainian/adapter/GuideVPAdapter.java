/*
 * Pager adapter over a fixed list of ready-made views. instantiateItem adds the view for a
 * position to the ViewPager and returns that same view as the page key. isViewFromObject matches
 * pages by identity, and destroyItem detaches the view again. The page count comes straight from
 * the list, which the adapter holds by reference. The state and update overrides only call the
 * base class.
 */
package com.evtalio.bainian.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 定义ViewPager适配器
 */
public class GuideVPAdapter extends PagerAdapter {
    //界面列表
    private ArrayList<View> views;

    public GuideVPAdapter(ArrayList<View> views) {
        super();
        this.views = views;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));

    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
    }


    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView(views.get(position), 0);
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This identity check works only because instantiateItem returns the view itself as the
        // key.
        return view == object;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        super.restoreState(state, loader);
    }


    @Override
    public Parcelable saveState() {
        return super.saveState();
    }

    @Override
    public void startUpdate(ViewGroup container) {
        super.startUpdate(container);
    }


}
