/*
 * Enables the behind view's children when page 0 or 2 is selected and disables them on page 1;
 * other pages, or a missing behind view, change nothing.
 */
package unnamed;

import com.lyqing.sdk.widget.asviewpager.slidingmenu.MyCustomViewAbove;

/**
 * 侧滑菜单的页面变化监听器
 */
public final class SlidingPageListener extends EmptyPageListener {

	final MyCustomViewAbove customView;

	public SlidingPageListener(MyCustomViewAbove customView) {
		this.customView = customView;
	}

	@Override
	public final void onPageSelected(int position) {
		if (MyCustomViewAbove.getViewBehind(customView) != null) {
			switch (position) {
			case 0:
			case 2:
				MyCustomViewAbove.getViewBehind(customView).setChildrenEnabled(true);
				break;
			case 1:
				MyCustomViewAbove.getViewBehind(customView).setChildrenEnabled(false);
				break;
			}
		}
	}

}
