package app.ui.util;

import android.util.Log;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AppUtils {
    /**
     * Returns the MD5 hex of the key, the name of its cached copy.
     */
    public static String hashKey(String key) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }

    public static void logError(Exception ex) {
        Log.e("AppUtils", ex.getMessage(), ex);
    }
}
