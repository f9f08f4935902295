/*
 * Handler tied to a MySimpleListView; for message code 2 it fetches the list's updater through
 * MySimpleListView.getUpdater and calls its update method.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.lyqing.sdk.widget.asviewpager.listview.MySimpleListView;

public final class ListHandler extends Handler {

	final MySimpleListView listView;

	public ListHandler(MySimpleListView listView) {
		this.listView = listView;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1: {
			MySimpleListView.getUpdater(listView);
			break;
		}
		case 2: {
			MySimpleListView.getUpdater(listView).update();
			break;
		}
		}
	}
}
