package com.lyqing.sdk.widget.asviewpager.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

import com.lyqing.sdk.widget.asviewpager.MyAutoSwitchVP;

import unnamed.LoadMoreListener;

/**
 * A ListView that tells its LoadMoreListener when the user reaches the end, once per arrival,
 * and leaves horizontal swipes over the banner to the banner.
 */
public class MySimpleListView extends ListView implements AbsListView.OnScrollListener {

	private LoadMoreListener loadMoreListener;
	private MyAutoSwitchVP banner;
	private int scrollState = SCROLL_STATE_IDLE;
	private boolean atEnd, told, onBanner;
	private float downX, downY;

	public MySimpleListView(Context context) {
		this(context, null);
	}

	public MySimpleListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(this);
	}

	/** ListHandler's updater: update() redraws the rows. */
	public static MySimpleListView getUpdater(MySimpleListView list) {
		return list;
	}

	public void update() {
		invalidateViews();
	}

	public void setLoadMoreListener(LoadMoreListener listener) {
		loadMoreListener = listener;
	}

	/** The banner whose horizontal swipes are left to it. */
	public void setBanner(MyAutoSwitchVP banner) {
		this.banner = banner;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		atEnd = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
		if (!atEnd) told = false;
		else if (scrollState != SCROLL_STATE_IDLE) tellEnd();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int state) {
		scrollState = state;
		if (state == SCROLL_STATE_IDLE && atEnd) tellEnd();
	}

	private void tellEnd() {
		if (!told && loadMoreListener != null) {
			told = true;
			loadMoreListener.onLoadMore();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
			onBanner = banner != null && banner.hitTest(ev);
		} else if (onBanner && ev.getActionMasked() == MotionEvent.ACTION_MOVE
				&& Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
			return false;
		}
		return super.onInterceptTouchEvent(ev);
	}
}
