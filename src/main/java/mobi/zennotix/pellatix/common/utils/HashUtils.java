/*
 * Computes the MD5 digest of a string's UTF-8 bytes and returns it as lowercase hexadecimal.
 */
package mobi.zennotix.pellatix.common.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import mobi.zennotix.android.common.utils.Log;

public class HashUtils {

    public static String toMd5Hash(String stringToHash) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] hashBytes = digest.digest(stringToHash.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : hashBytes) {
                // ORing with 0x100 forces three hex digits so substring keeps two, e.g. 0x0A
                // becomes "10a" then "0a".
                sb.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1,3));
            }
            return sb.toString();

        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            Log.d("HashUtils","Error hashing string. ");
            // Callers receive an empty string on failure instead of an exception.
            return "";
        }
    }
}
