/*
 * URL getters return bainian.api plus a path and the rest read properties as set, so
 * ApiServer.start() must run first; before it, a URL reads "null/key".
 */
package bainian.host;

import com.evtalio.bainian.app.AppConfig;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native library libBaiNian behind AppConfig: a Robolectric shadow that answers
 * its native methods from System properties pointing at the API stand-in (ApiServer): bainian.api
 * (base address), bainian.cid, bainian.key, bainian.md5from, bainian.md5to.
 */
@Implements(AppConfig.class)
public class ShadowAppConfig {

	/** Replaces System.loadLibrary("BaiNian"). */
	@Implementation
	protected static void __staticInitializer__() {
	}

	private static String api(String path) {
		return System.getProperty("bainian.api") + path;
	}

	@Implementation
	protected String getKeyApiUrlFromJNI() {
		return api("/key");
	}

	@Implementation
	protected String getSMSLatestApiUrlFromJNI() {
		return api("/latest");
	}

	@Implementation
	protected String getSMSCategoryApiUrlFromJNI() {
		return api("/category");
	}

	@Implementation
	protected String addSMSApiUrlFromJNI() {
		return api("/add");
	}

	@Implementation
	protected String likeSMSApiUrlFromJNI() {
		return api("/like");
	}

	@Implementation
	protected String addFeedbackApiUrlFromJNI() {
		return api("/feedback");
	}

	@Implementation
	protected String getAppVersionApiUrlFromJNI() {
		return api("/version");
	}

	@Implementation
	protected int md5FromFromJNI() {
		return Integer.parseInt(System.getProperty("bainian.md5from"));
	}

	@Implementation
	protected int md5TOFromJNI() {
		return Integer.parseInt(System.getProperty("bainian.md5to"));
	}

	@Implementation
	protected String appInitCidFromJNI() {
		return System.getProperty("bainian.cid");
	}

	@Implementation
	protected String appInitKeyFromJNI() {
		return System.getProperty("bainian.key");
	}
}
