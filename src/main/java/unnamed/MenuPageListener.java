/*
 * Turns sliding-menu page selection into callbacks: page 0 runs the open listener and page 1 the
 * close listener, each only when set; other pages do nothing.
 */
package unnamed;

import com.lyqing.sdk.widget.asviewpager.slidingmenu.MySlidingMenu;

public final class MenuPageListener implements PageSelectedListener {

	final MySlidingMenu menu;

	public MenuPageListener(MySlidingMenu menu) {
		this.menu = menu;
	}

	@Override
	public final void onPageSelected(int position) {
		if (position == 0 && MySlidingMenu.getOpenListener(menu) != null) {
			MySlidingMenu.getOpenListener(menu).run();
		} else if (position == 1 && MySlidingMenu.getCloseListener(menu) != null) {
			MySlidingMenu.getCloseListener(menu).run();
		}
	}
}
