/*
 * Checks that a string was signed with SHA256withRSA by the holder of the embedded RSA public key:
 * verify loads that key through loadPublicKey, feeds the data's UTF-8 bytes to the verifier, and
 * checks the Base64-decoded signature against it.
 */
package com.samsung.accessory.hearablemgr.common.util;

import android.os.Build;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

public class SecurityUtil {

    public static PublicKey loadPublicKey(String publicKey) throws GeneralSecurityException {
        byte[] data;
        // java.util.Base64 exists only from API 26, so older releases use the Android decoder; the
        // input must be Base64 of an X.509 SubjectPublicKeyInfo, and malformed Base64 raises
        // IllegalArgumentException rather than GeneralSecurityException.
        if (Build.VERSION.SDK_INT >= 26) {
            data = Base64.getDecoder().decode(publicKey.getBytes());
        } else {
            data = android.util.Base64.decode(publicKey.getBytes(), android.util.Base64.DEFAULT);
        }

        X509EncodedKeySpec spec = new X509EncodedKeySpec(data);
        KeyFactory fact = KeyFactory.getInstance("RSA");
        return fact.generatePublic(spec);
    }

    public static boolean verify(String data, String signature) throws Exception {
        String ENCODED_RSA_PUBLIC_KEY = "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAKBh4gR4gvhI41XDLkhWvWuiGSfxdBu/pJzBFtHTE4Nc8f0OKKK0orO/uZL9nk8mmxiagKbwOW8kZHA7GQ5V5NECAwEAAQ==";

        PublicKey publicKey = loadPublicKey(ENCODED_RSA_PUBLIC_KEY);

        Signature sig = Signature.getInstance("SHA256withRSA");
        sig.initVerify(publicKey);
        sig.update(data.getBytes("UTF-8"));

        byte[] sigData;
        if (Build.VERSION.SDK_INT >= 26) {
            sigData = Base64.getDecoder().decode(signature);
        } else {
            sigData = android.util.Base64.decode(signature, android.util.Base64.DEFAULT);
        }

        // Returns false for a well-formed signature that does not match the data.
        return sig.verify(sigData);
    }
}
