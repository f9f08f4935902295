/*
 * String helpers for request parameters and user input: one builds the raw joined string, one the
 * form-encoded string, and two measure or test text.
 */
package unnamed;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

public final class SignatureHelper {

	/**
	 * The string that is signed: name=value pairs in order, joined with &, unencoded. A null value
	 * gives the name alone, as in the encoded form.
	 */
	public static String buildParamString(List params) {
		StringBuilder sb = new StringBuilder();
		for (Object o : params) {
			// Every element must be a NameValuePair, or the cast throws.
			NameValuePair pair = (NameValuePair) o;
			// Example: pairs a=1, b with a null value and c="x y" give "a=1&b&c=x y".
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(pair.getName());
			if (pair.getValue() != null) {
				sb.append('=').append(pair.getValue());
			}
		}
		return sb.toString();
	}

	/**
	 * The form-encoded (UTF-8) parameter string that SecureHttpClient sends.
	 */
	public static String sign(List params) {
		// Unchecked cast to the same NameValuePair list that buildParamString takes; unlike there,
		// values are encoded here, and a space becomes +.
		return URLEncodedUtils.format((List<NameValuePair>) params, "UTF-8");
	}

	public static boolean isValid(String s) {
		return s != null && !s.equals("");
	}

	/**
	 * Length of the trimmed text, 0 for null.
	 */
	public static int getLength(String s) {
		// Example: "  ab " gives 2.
		return s == null ? 0 : s.trim().length();
	}
}
