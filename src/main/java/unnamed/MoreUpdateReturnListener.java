/*
 * Handles the update library's check result on the More screen. It always closes the progress
 * dialog first. If the activity still lives, it then opens the update prompt for statuses 0 and 2,
 * or shows a success or failure message for 1 and 3.
 */
package unnamed;

import android.content.res.Resources;

import com.evtalio.bainian.R;
import com.evtalio.bainian.activity.MoreActivity;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

public final class MoreUpdateReturnListener
	implements UmengUpdateListener
{
	final MoreActivity activity;

	public MoreUpdateReturnListener( MoreActivity activity )
	{
		this.activity = activity;
	}

	/**
	 * The progress dialog is dismissed first for every status, including unknown ones. Statuses 0
	 * and 2 then show the update prompt, 1 and 3 show a message dialog, and anything else shows
	 * nothing.
	 */
	@Override
	public final void onUpdateReturned( int updateStatus,
			UpdateResponse updateResponse )
	{
		MoreActivity.getProgressDialog( activity ).dismiss();

		// Declared outside the switch so the two message cases can share them.
		Resources res = null;
		String message = null;

		switch ( updateStatus )
		{
			case 0:
				// Nothing is shown once the activity is destroyed, and the update prompt also
				// needs a non-null response.
				if ( !MoreActivity.isDestroyed( activity ) && updateResponse != null )
				{
					UpdateHelper.showUpdateDialog( activity, updateResponse );
				}
				break;
			// Status 1 shows the no-update string with the success icon.
			case 1:
				if ( !MoreActivity.isDestroyed( activity ) )
				{
					res = activity.getResources();
					message = res.getString( R.string.res_no_update );

					MessageDialogHelper.show( activity,
							R.drawable.dialog_success, message );
				}
				break;
			// Same path as status 0.
			case 2:
				if ( !MoreActivity.isDestroyed( activity ) && updateResponse != null )
				{
					UpdateHelper.showUpdateDialog( activity, updateResponse );
				}
				break;
			// Status 3 shows the network failure string with the fail icon.
			case 3:
				if ( !MoreActivity.isDestroyed( activity ) )
				{
					res = activity.getResources();
					message = res.getString( R.string.res_network_fail );

					MessageDialogHelper.show( activity,
							R.drawable.dialog_fail, message );
				}
				break;
			// Unknown statuses show nothing; the progress dialog is already gone.
			default:
				break;
		}
	}
}
