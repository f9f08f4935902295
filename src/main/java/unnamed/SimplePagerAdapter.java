package unnamed;

import android.database.DataSetObservable;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

/**
 * Subclasses must override instantiateItem and destroyItem. The defaults throw
 * UnsupportedOperationException the first time a page is created or removed.
 */
public abstract class SimplePagerAdapter {

	public DataSetObservable dataSetObservable = new DataSetObservable();

	/**
	 * Create the page for the given position.
	 *
	 * @param container
	 *            The containing View in which the page will be shown.
	 * @param position
	 *            The page position to be instantiated.
	 * @return Returns an Object representing the new page.
	 */
	public Object instantiateItem(ViewGroup container, int position) {
		throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
	}

	/**
	 * Return the number of views available.
	 */
	public abstract int getCount();

	public abstract boolean isViewFromObject(View view, Object object);

	/**
	 * Remove a page for the given position.
	 *
	 * @param container
	 *            The containing View from which the page will be removed.
	 * @param position
	 *            The page position to be removed.
	 */
	public void destroyItem(ViewGroup container, int position) {
		throw new UnsupportedOperationException("Required method destroyItem was not overridden");
	}

	/**
	 * Returns null by default, meaning there is no adapter state to save.
	 */
	public Parcelable saveState() {
		return null;
	}

}
