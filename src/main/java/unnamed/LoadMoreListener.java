/*
 * Single-method callback; implementations run whatever loading the end of the list should trigger.
 */
package unnamed;

/**
 * Told by MySimpleListView when the user reaches the end of the list.
 */
public interface LoadMoreListener {
	public void onLoadMore();
}
