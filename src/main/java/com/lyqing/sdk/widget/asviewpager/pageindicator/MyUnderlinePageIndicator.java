package com.lyqing.sdk.widget.asviewpager.pageindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import com.lyqing.sdk.widget.asviewpager.MyAutoSwitchVP;

import unnamed.FadeRunnable;
import unnamed.PageChangeListener;
import unnamed.PostRunnable;
import unnamed.UnderlineSavedStateCreator;

/**
 * Draws an underline under the pager's current page, one page wide; may fade out when the pages rest.
 */
public class MyUnderlinePageIndicator extends View implements PageChangeListener {

	private static final int FADE_DELAY = 300, FADE_LENGTH = 400;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Runnable fadeRunnable = new FadeRunnable(this);
	private final int fadeBy = 0xFF / (FADE_LENGTH / 30);
	private boolean fades = true;
	private MyAutoSwitchVP pager;
	private PageChangeListener listener;
	private int currentPage, scrollState;
	private float offset;

	public MyUnderlinePageIndicator(Context context) {
		this(context, null);
	}

	public MyUnderlinePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(0xFFE53935);
		post(new PostRunnable(this));
	}

	public static boolean isFading(MyUnderlinePageIndicator indicator) {
		return indicator.fades;
	}

	public static Paint getPaint(MyUnderlinePageIndicator indicator) {
		return indicator.paint;
	}

	public static int getFadeBy(MyUnderlinePageIndicator indicator) {
		return indicator.fadeBy;
	}

	public static Runnable getFadeRunnable(MyUnderlinePageIndicator indicator) {
		return indicator.fadeRunnable;
	}

	/** Follows this pager. */
	public void setViewPager(MyAutoSwitchVP pager) {
		this.pager = pager;
		pager.setOnPageChangeListener(this);
		currentPage = pager.getCurrentItem();
		offset = 0;
		invalidate();
	}

	/** Page changes are handed on to this listener. */
	public void setOnPageChangeListener(PageChangeListener listener) {
		this.listener = listener;
	}

	/** Fading on or off. */
	public void setFades(boolean fades) {
		this.fades = fades;
		showLine();
	}

	private void showLine() {
		removeCallbacks(fadeRunnable);
		paint.setAlpha(0xFF);
		if (fades) postDelayed(fadeRunnable, FADE_DELAY);
		invalidate();
	}

	public int getCurrentPage() {
		return currentPage;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int count = pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
		if (count == 0) return;
		float w = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
		float left = getPaddingLeft() + w * (currentPage + offset);
		canvas.drawRect(left, getPaddingTop(), left + w, getHeight() - getPaddingBottom(), paint);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		scrollState = state;
		if (listener != null) listener.onPageScrollStateChanged(state);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		currentPage = position;
		offset = positionOffset;
		showLine();
		if (listener != null) listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
	}

	@Override
	public void onPageSelected(int position) {
		// While the pages move, onPageScrolled places the line.
		if (scrollState == 0) {
			currentPage = position;
			offset = 0;
			showLine();
		}
		if (listener != null) listener.onPageSelected(position);
	}

	@Override
	public Parcelable onSaveInstanceState() {
		SavedState ss = new SavedState(super.onSaveInstanceState());
		ss.currentPage = currentPage;
		return ss;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		SavedState ss = (SavedState) state;
		super.onRestoreInstanceState(ss.getSuperState());
		currentPage = ss.currentPage;
		invalidate();
	}

	/** Keeps the current page. */
	public static class SavedState extends BaseSavedState {
		public static final Parcelable.Creator CREATOR = new UnderlineSavedStateCreator();
		int currentPage;

		SavedState(Parcelable superState) {
			super(superState);
		}

		public SavedState(Parcel in) {
			super(in);
			currentPage = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(currentPage);
		}
	}
}
