/*
 * Names cache files from the MD5 of the URI's default-charset bytes, read as a signed number, made
 * non-negative and written in base 36, so names are at most 25 characters long.
 */
package unnamed;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5FileNameGenerator implements FileNameGenerator {

	@Override
	public final String generate(String imageUri) {
		byte[] md5 = md5(imageUri.getBytes());
		BigInteger bi = new BigInteger(md5);
		return bi.abs().toString(36);	// 0,1,2,... 8,9,a,b,c,...,y,z
	}

	private static byte[] md5(byte[] data) {
		byte[] md5 = null;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(data);
			md5 = md.digest();
		} catch (NoSuchAlgorithmException e) {
			Logger.error(e);
		}
		return md5;
	}
}
