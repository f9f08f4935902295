/*
 * Returns the MD5 digest of a string's bytes, in the platform default charset, as lowercase hex;
 * the 16-byte digest gives 32 characters.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util {
    /**
     * get md5 of source.
     * @return md5 of source as lowercase hex
     */
    public static String md5(String source) throws NoSuchAlgorithmException {
        String resultStr = null;
        MessageDigest messageDigest = MessageDigest.getInstance("MD5");
        messageDigest.update(source.getBytes());
        byte[] mdArr = messageDigest.digest();
        char[] str = {'0','1','2','3','4','5','6','7','8','9','A','B','C','D','E','F'};
        if (mdArr != null) {            
            int len = mdArr.length;
            char[] cs = new char[len * 2];
            int i = 0;
            for (byte b : mdArr) {
                // The byte widens to a sign-extended int, so the result of >>> 4 is masked with
                // 0xF to keep only the high nibble. Byte 0xAB gives 'A' then 'B', which is lowered
                // to "ab".
                cs[i++] = str[b >>> 4 & 0xF];
                cs[i++] = str[b & 0xF];
            }
            resultStr = new String(cs);
        }
        
        return resultStr.toLowerCase();
    }
}
