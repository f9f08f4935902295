package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.evtalio.bainian.activity.MainActivity;
import com.umeng.analytics.MobclickAgent;

public final class CategoryItemClickListener implements
		AdapterView.OnItemClickListener {

	final MainActivity activity;
	
	public CategoryItemClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view,
			int position, long id) {
		// Tapping the category that is already selected skips the reload, but the tap is still
		// logged below.
		if (!MainActivity.getCategoryId(this.activity).equals(
				((Category) MainActivity.getCategories(
						this.activity).get(position)).id)) {
			MainActivity.getMenu(this.activity).close();
			MainActivity.cancelLoading(this.activity);
			// The old id must be saved before setCategoryId overwrites it, or its selection flag
			// could not be cleared.
			MainActivity.setPreviousCategoryId(
					this.activity,
					MainActivity
							.getCategoryId(this.activity));

			MainActivity
					.getCategorySelection(this.activity)
					.put(MainActivity.getPreviousCategoryId(this.activity),
							Boolean.valueOf(false));

			// The old id is marked false before the new id is marked true.
			MainActivity.setCategoryId(
					this.activity,
					((Category) MainActivity.getCategories(
							this.activity).get(position)).id);

			MainActivity
					.getCategorySelection(this.activity)
					.put(MainActivity.getCategoryId(this.activity),
							Boolean.valueOf(true));

			MainActivity.getCategoryAdapter(this.activity)
					.notifyDataSetChanged();

			MainActivity.reloadArticles(this.activity);

			MainActivity.getTitleView(this.activity).setText(
					((Category) MainActivity.getCategories(
							this.activity).get(position)).name);
		}

		// Runs on every tap, with the category name as the event value.
		MobclickAgent.onEvent(this.activity, "list_category",
				((Category) MainActivity.getCategories(this.activity)
						.get(position)).name);
	}
}
