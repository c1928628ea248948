/*
 * Builds an MD5-based authentication digest for device management messages. Every intermediate
 * digest is Base64-encoded without line breaks before it feeds the next step.
 */
package auth;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Device management authentication digests: Base64(MD5(Base64(MD5(name:secret)) ":" nonce ":"
 * Base64(MD5(data)))).
 */
public final class DigestUtil {
    private DigestUtil() {
    }

    public static final char[] hexChars = "0123456789abcdef".toCharArray();

    public static byte[] decodeNonce(String nonce) {
        return Base64.decode(nonce, Base64.DEFAULT);
    }

    /** The digest for authType 3 (MD5); null for other types or without a name. */
    public static String makeDigest(int authType, String name, String secret, byte[] nonce, int nonceLength, byte[] data, int dataLength) {
        // A missing secret or any other auth type also yields null, so callers must handle null.
        if (authType != 3 || name == null || secret == null) {
            return null;
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // MessageDigest.digest() resets the instance, but reset() is called explicitly before
            // each new input.
            byte[] credentials = b64(md5.digest((name + ":" + secret).getBytes(StandardCharsets.UTF_8)));
            md5.reset();
            // Only the first dataLength bytes are hashed, so data may be a larger buffer; a length
            // past its end throws.
            md5.update(data, 0, dataLength);
            byte[] body = b64(md5.digest());
            md5.reset();
            md5.update(credentials);
            md5.update((byte) ':');
            // Likewise only the first nonceLength bytes of the nonce count.
            md5.update(nonce, 0, nonceLength);
            md5.update((byte) ':');
            md5.update(body);
            // Base64 output is plain ASCII, so the US-ASCII decoding loses nothing.
            return new String(b64(md5.digest()), StandardCharsets.US_ASCII);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    private static byte[] b64(byte[] bytes) {
        return Base64.encode(bytes, Base64.NO_WRAP);
    }
}
