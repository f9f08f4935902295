/*
 * Key listener for a dialog on the More screen that swallows the back key, so back no longer
 * cancels that dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.evtalio.bainian.activity.MoreActivity;

public final class UpdateCheckKeyListener
	implements DialogInterface.OnKeyListener
{
	final MoreActivity activity;

	public UpdateCheckKeyListener( MoreActivity activity )
	{
		this.activity = activity;
	}

	/**
	 * Returning true consumes the back key, so the dialog is not dismissed by it. Every other key
	 * passes through.
	 */
	@Override
	public final boolean onKey( DialogInterface dialog, int keyCode,
			KeyEvent event )
	{
		if ( keyCode == KeyEvent.KEYCODE_BACK ) 
		{
			return true;
		}

		return false;
	}
}
