/*
 * Static log helper that formats a message, appends any stack trace and writes the result at the
 * given priority under one tag.
 */
package unnamed;

import android.util.Log;

/**
 * The image loader's log, written to android.util.Log under one tag.
 */
public final class Logger {

	private static final String TAG = "ImageLoader";

	/**
	 * level is an android.util.Log priority (5 = WARN). The message is a String.format pattern
	 * when args are given; a throwable's stack trace is appended.
	 */
	public static void log(int level, Throwable t, String message, Object[] args) {
		if (args != null && args.length > 0) {
			// Formats only when args exist, so a message holding % with no args is written as it
			// is.
			message = String.format(message, args);
		}
		if (t != null) {
			String trace = Log.getStackTraceString(t);
			// error passes no message, so its output is the stack trace alone.
			message = message == null ? trace : message + "\n" + trace;
		}
		Log.println(level, TAG, message);
	}

	public static void error(Throwable t) {
		log(Log.ERROR, t, null, null);
	}
}
