/*
 * Switches the main screen to the channel tapped in the sliding channel list. When the tapped
 * channel differs from the current one, it updates the previous and current channel ids and the
 * selection map, refreshes the channel list and title, and starts a fresh page load. An analytics
 * event with the channel name fires on every tap, even one on the channel already shown.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.evtalio.bainian.activity.MainActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * The list position indexes the activity's channel list, so that list must be in the same order as
 * the adapter showing it.
 */
public final class CategoryItemClickListener implements
		AdapterView.OnItemClickListener {

	final MainActivity activity;
	
	public CategoryItemClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view,
			int position, long id) {
		// Tapping the current channel skips the whole switch, so the content list is not reloaded.
		if (!MainActivity.getCurrentChannelId(this.activity).equals(
				((Category) MainActivity.getChannelList(
						this.activity).get(position)).id)) {
			MainActivity.getSlidingMenu(this.activity).close();
			// The more-load task is cancelled before the current channel id changes, because
			// MainMoreLoadTask reads the current channel id when it builds its request.
			MainActivity.cancelMoreLoadTask(this.activity);
			// The previous id must be recorded before the current id is overwritten. For example,
			// with current "3" and a tap on "5", "3" becomes previous and is marked false, then
			// "5" becomes current and is marked true.
			MainActivity.setPreviousChannelId(
					this.activity,
					MainActivity
							.getCurrentChannelId(this.activity));

			MainActivity
					.getSelectionMap(this.activity)
					.put(MainActivity.getPreviousChannelId(this.activity),
							Boolean.valueOf(false));

			MainActivity.setCurrentChannelId(
					this.activity,
					((Category) MainActivity.getChannelList(
							this.activity).get(position)).id);

			MainActivity
					.getSelectionMap(this.activity)
					.put(MainActivity.getCurrentChannelId(this.activity),
							Boolean.valueOf(true));

			// Redraws the channel rows so they show the new true/false selection flags.
			MainActivity.getChannelAdapter(this.activity)
					.notifyDataSetChanged();

			MainActivity.startPageLoadTask(this.activity);

			MainActivity.getTitleText(this.activity).setText(
					((Category) MainActivity.getChannelList(
							this.activity).get(position)).name);
		}

		MobclickAgent.onEvent(this.activity, "list_category",
				((Category) MainActivity.getChannelList(this.activity)
						.get(position)).name);
	}
}
