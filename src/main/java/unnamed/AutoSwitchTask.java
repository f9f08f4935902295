/*
 * Each time the timer fires, this task posts a message with code 1 to the pager's handler, so the
 * switch runs on that handler's thread.
 */
package unnamed;

import android.os.Message;

import com.lyqing.sdk.widget.asviewpager.MyAutoSwitchVP;

import java.util.TimerTask;

public final class AutoSwitchTask extends TimerTask {
	final MyAutoSwitchVP pager;

	public AutoSwitchTask(MyAutoSwitchVP pager) {
		this.pager = pager;
	}

	public final void run() {
		Message message = Message.obtain();
		message.what = 1;
		MyAutoSwitchVP.getHandler(this.pager).sendMessage(message);
	}
}
