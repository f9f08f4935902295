package unnamed;

import android.database.DataSetObserver;

import com.lyqing.sdk.widget.asviewpager.MyAutoSwitchVP;

/**
 * Forwards both change and invalidation to dataSetChanged, so the pager refreshes the same way in
 * either case.
 */
public final class AutoSwitchObserver extends DataSetObserver {

	final MyAutoSwitchVP viewPager;

	private AutoSwitchObserver(MyAutoSwitchVP viewPager) {
		this.viewPager = viewPager;
	}

	/**
	 * The byte parameter only distinguishes this public constructor from the private one.
	 */
	public AutoSwitchObserver(MyAutoSwitchVP viewPager, byte b) {
		this(viewPager);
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
