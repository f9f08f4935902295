// Plain stand-in for the Umeng update service, written from its callers in this app.
package com.umeng.update;

public interface UmengUpdateListener
{
	/** status: 0 update, 1 none, 2 not on Wi-Fi, 3 time-out; response is null for 1 and 3. */
	void onUpdateReturned( int status, UpdateResponse response );
}
