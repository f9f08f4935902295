/*
 * Handles messages on the handler's thread: message code 1 runs the pager's static auto-switch
 * step, and any other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.lyqing.sdk.widget.asviewpager.MyAutoSwitchVP;

public final class AutoSwitchHandler extends Handler {
	final MyAutoSwitchVP pager;
	public AutoSwitchHandler(MyAutoSwitchVP pager) {
		this.pager = pager;
	}
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		switch(message.what) {
			case 1:
				MyAutoSwitchVP.autoSwitch(this.pager);
				return;
			default:
				return;
			}
	}
}
