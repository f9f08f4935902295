/*
 * Wraps the WeChat SDK: the constructor creates the API object for the app id and registers it,
 * and the static helpers build or read request transaction strings.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.tencent.mm.sdk.openapi.GetMessageFromWX;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public final class WXApiHelper {

	public IWXAPI api;

	public WXApiHelper(Context context) {
		api = WXAPIFactory.createWXAPI(context, "YOUR_WEIXIN_APP_ID");
		api.registerApp("YOUR_WEIXIN_APP_ID");
	}

	public static String buildTransaction(String type) {
		// The type followed by the current millisecond count, for example "text" at 12345 gives
		// "text12345"; two calls in the same millisecond give the same string.
		return type + System.currentTimeMillis();
	}

	/**
	 * The transaction of the WeChat request carried in the extras.
	 */
	public static String getTransaction(Bundle bundle) {
		// Rebuilds the SDK request from the extras and keeps only its transaction field.
		return new GetMessageFromWX.Req(bundle).transaction;
	}
}
