/*
 * Leaves the splash screen for either the guide or the main screen, depending on what the guide
 * helper reports.
 */
package unnamed;

import android.content.Intent;

import com.evtalio.bainian.activity.GuideActivity;
import com.evtalio.bainian.activity.MainActivity;
import com.evtalio.bainian.activity.SplashActivity;

public final class SplashRunnable
	implements Runnable
{
	final SplashActivity activity;

	public SplashRunnable( SplashActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		if ( SplashActivity.getGuideHelper( activity ).isGuideNeeded() )
		{
			Intent intent = new Intent( activity, GuideActivity.class );
			activity.startActivity( intent );

			// The guide is marked shown as soon as it is started, before the user goes through it.
			SplashActivity.getGuideHelper( activity ).markGuideShown();
		}
		else
		{
			Intent intent = new Intent( activity, MainActivity.class );
			activity.startActivity( intent );
		}

		// The splash screen finishes in both cases, so it is not left beneath the next screen.
		activity.finish();
	}
}
