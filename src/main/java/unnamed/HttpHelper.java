/*
 * Signs the parameter list with SignatureHelper and sends it through a new SecureHttpClient on
 * each call.
 */
package unnamed;

import java.util.List;

public class HttpHelper {

	public static String get(String url, List nvps) {
		return new SecureHttpClient().get(url, SignatureHelper.sign(nvps));
	}
	
	protected static String post(String url, List nvps) {
		return new SecureHttpClient().post(url, SignatureHelper.sign(nvps));
	}

}
