package com.lyqing.sdk.widget.asviewpager.slidingmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.lyqing.sdk.widget.asviewpager.MyAutoSwitchVP;

import unnamed.MenuPageListener;
import unnamed.SlidingMenuSavedStateCreator;

/**
 * Sliding menu: the menu lies behind (MyCustomViewBehind), the content above (MyCustomViewAbove)
 * slides aside to show it. Draws the menu's fade and the content's shadow.
 */
public class MySlidingMenu extends FrameLayout {

	private final MyCustomViewBehind behind;
	private final MyCustomViewAbove above;
	private final Paint fadePaint = new Paint();
	// Told as the menu opens or closes; nothing sets them yet.
	private Runnable openListener, closeListener;
	private Drawable shadow;
	private boolean fade;
	private float fadeDegree;

	public MySlidingMenu(Context context) {
		this(context, null);
	}

	public MySlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		behind = new MyCustomViewBehind(context);
		above = new MyCustomViewAbove(context, behind, new MenuPageListener(this));
		addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.LEFT));
		addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public static Runnable getOpenListener(MySlidingMenu menu) {
		return menu.openListener;
	}

	public static Runnable getCloseListener(MySlidingMenu menu) {
		return menu.closeListener;
	}

	/** The menu's side: 0 left, 1 right. */
	public void setMode(int side) {
		above.side = side;
		((LayoutParams) behind.getLayoutParams()).gravity = side == 0 ? Gravity.LEFT : Gravity.RIGHT;
		requestLayout();
	}

	/** Where a swipe may start: 1 anywhere on the content, 0 only near its edge. */
	public void setTouchModeAbove(int touchMode) {
		above.touchMode = touchMode;
	}

	/** How far the menu moves along with the content (0 stays still, 1 moves with it). */
	public void setBehindScrollScale(float behindScale) {
		above.behindScale = behindScale;
		above.setOffset(above.getTranslationX());
	}

	/** Shadow drawn at the content's edge, as wide as the drawable; null for none. */
	public void setShadowDrawable(Drawable shadow) {
		this.shadow = shadow;
		invalidate();
	}

	/** The menu fades in as it opens. */
	public void setFadeEnabled(boolean fade) {
		this.fade = fade;
		invalidate();
	}

	/** How dark the fade starts, 0 to 1. */
	public void setFadeDegree(float fadeDegree) {
		this.fadeDegree = fadeDegree;
		invalidate();
	}

	/** The menu's width in px. */
	public void setBehindWidth(int width) {
		behind.getLayoutParams().width = width;
		above.menuWidth = width;
		requestLayout();
	}

	public void setMenu(View menu) {
		behind.removeAllViews();
		behind.addView(menu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setContent(View content) {
		above.removeAllViews();
		above.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** A view on the content whose swipes are left to it. */
	public void setIgnoredView(MyAutoSwitchVP ignored) {
		above.ignored = ignored;
	}

	/** Whether the menu is open. */
	public boolean isMenuShowing() {
		return above.isOpen();
	}

	public void close() {
		above.setOpen(false);
	}

	public void toggle() {
		above.setOpen(!above.isOpen());
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		float x = above.getTranslationX();
		if (x == 0) return;
		// The menu shows between l and r; the content's edge is at r (left menu) or l (right menu).
		int l = x > 0 ? 0 : (int) (getWidth() + x), r = x > 0 ? (int) x : getWidth();
		if (fade) {
			fadePaint.setColor(Color.argb((int) (fadeDegree * 255 * (1 - Math.abs(x) / above.menuWidth)), 0, 0, 0));
			canvas.drawRect(l, 0, r, getHeight(), fadePaint);
		}
		if (shadow != null) {
			int w = shadow.getIntrinsicWidth();
			if (x > 0) shadow.setBounds(r - w, 0, r, getHeight());
			else shadow.setBounds(l, 0, l + w, getHeight());
			shadow.draw(canvas);
		}
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		SavedState ss = new SavedState(super.onSaveInstanceState());
		ss.open = isMenuShowing();
		return ss;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		SavedState ss = (SavedState) state;
		super.onRestoreInstanceState(ss.getSuperState());
		if (ss.open) above.setOpen(true);
	}

	/** Keeps whether the menu is open. */
	public static class SavedState extends BaseSavedState {
		public static final Parcelable.Creator CREATOR = new SlidingMenuSavedStateCreator();
		boolean open;

		SavedState(Parcelable superState) {
			super(superState);
		}

		public SavedState(Parcel in) {
			super(in);
			open = in.readInt() != 0;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(open ? 1 : 0);
		}
	}
}
