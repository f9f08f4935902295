/*
 * Opens AboutActivity from the MoreActivity screen when the bound view is tapped, then logs the
 * "btn_aboutus" analytics event through MobclickAgent.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evtalio.bainian.activity.AboutActivity;
import com.evtalio.bainian.activity.MoreActivity;
import com.umeng.analytics.MobclickAgent;

public final class AboutClickListener
	implements View.OnClickListener
{
	final MoreActivity activity;

	public AboutClickListener( MoreActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public final void onClick( View view )
	{
		Intent intent = new Intent( activity, AboutActivity.class );
		activity.startActivity( intent );

		// The event is logged on every tap, after the launch request has been made.
		MobclickAgent.onEvent( activity, "btn_aboutus" );
	}
}
