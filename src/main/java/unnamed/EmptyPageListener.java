/*
 * Page-selection listener that ignores every selection; subclasses override onPageSelected.
 */
package unnamed;

public class EmptyPageListener implements PageSelectedListener {
	@Override
	public void onPageSelected(int position) {}
}
