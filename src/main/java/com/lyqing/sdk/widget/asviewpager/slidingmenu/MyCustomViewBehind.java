package com.lyqing.sdk.widget.asviewpager.slidingmenu;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Holds the menu under the content. While the menu is closed its children get no touches.
 */
public class MyCustomViewBehind extends FrameLayout {

	private boolean childrenEnabled;

	public MyCustomViewBehind(Context context) {
		super(context);
	}

	public void setChildrenEnabled(boolean enabled) {
		childrenEnabled = enabled;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return !childrenEnabled;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return !childrenEnabled;
	}
}
