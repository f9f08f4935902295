/*
 * Support-library creator that rebuilds the auto-switching pager's SavedState from a Parcel,
 * passing the class loader along, and makes typed arrays.
 */
package unnamed;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

import com.lyqing.sdk.widget.asviewpager.MyAutoSwitchVP.SavedState;

public final class SavedStateCreator implements ParcelableCompatCreatorCallbacks {

	@Override
	public final Object createFromParcel(Parcel in, ClassLoader loader) {
		return new SavedState(in, loader);
	}

	@Override
	public final Object[] newArray(int size) {
		return new SavedState[size];
	}
}
