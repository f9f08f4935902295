/*
 * Parcelable creator that rebuilds the sliding menu's SavedState from a Parcel and makes typed
 * arrays for it.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.lyqing.sdk.widget.asviewpager.slidingmenu.MySlidingMenu.SavedState;

public final class SlidingMenuSavedStateCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel in) {
		return new SavedState(in);
	}

	@Override
	public final Object[] newArray(int size) {
		return new SavedState[size];
	}

}
