/*
 * Forwards both data-set change and invalidation events to the auto-switching pager's
 * dataSetChanged, so the two are handled alike.
 */
package unnamed;

import android.database.DataSetObserver;

import com.lyqing.sdk.widget.asviewpager.MyAutoSwitchVP;

public final class AutoSwitchObserver extends DataSetObserver {

	final MyAutoSwitchVP viewPager;

	public AutoSwitchObserver(MyAutoSwitchVP viewPager) {
		this.viewPager = viewPager;
	}

	@Override
	public final void onChanged() {
		viewPager.dataSetChanged();
	}

	@Override
	public final void onInvalidated() {
		viewPager.dataSetChanged();
	}

}
