/*
 * Opens the More screen from the main screen on each click.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evtalio.bainian.activity.MainActivity;
import com.evtalio.bainian.activity.MoreActivity;

public final class MoreClickListener implements View.OnClickListener {

	final MainActivity activity;

	public MoreClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(this.activity, MoreActivity.class);
		this.activity.startActivity(intent);
	}
}
