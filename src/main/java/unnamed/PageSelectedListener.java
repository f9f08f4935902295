/*
 * Single-method callback that receives the new page index in the 0, 1, 2 scheme.
 */
package unnamed;

/**
 * Told by MyCustomViewAbove which page the sliding menu is on: 0 left menu open, 1 content, 2 right menu open.
 */
public interface PageSelectedListener {
	public void onPageSelected(int position);
}
