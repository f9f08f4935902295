/*
 * On every timer run, this task builds a message with code 1 and sends it through the pager's
 * handler, which then performs the auto-switch on its own thread.
 */
package unnamed;

import android.os.Message;

import com.lyqing.sdk.widget.asviewpager.MyAutoSwitchVP;

import java.util.TimerTask;

public final class AutoSwitchTimerTask extends TimerTask {
	  final MyAutoSwitchVP pager;

	   public AutoSwitchTimerTask(MyAutoSwitchVP pager) {
	      this.pager = pager;
	   }

	   public final void run() {
	      Message message = Message.obtain();
	      message.what = 1;
	      MyAutoSwitchVP.getHandler(this.pager).sendMessage(message);
	   }
	}
