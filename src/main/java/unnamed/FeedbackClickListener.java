/*
 * Opens FeedbackActivity from MoreActivity when the bound view is tapped, and logs the
 * "btn_feedback" analytics event through MobclickAgent.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.evtalio.bainian.activity.FeedbackActivity;
import com.evtalio.bainian.activity.MoreActivity;
import com.umeng.analytics.MobclickAgent;

public final class FeedbackClickListener
	implements View.OnClickListener
{
	final MoreActivity activity;

	public FeedbackClickListener( MoreActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public final void onClick( View view )
	{
		Intent intent = new Intent( activity, FeedbackActivity.class );
		activity.startActivity( intent );

		// The event is logged on every tap, after the launch request.
		MobclickAgent.onEvent( activity, "btn_feedback" );
	}
}
