/*
 * A single static check that returns false on any empty input and on any exception, such as bad
 * Base64, a key that is not an X.509 RSA key, or an unavailable algorithm. Callers therefore see
 * true only when the signature actually verifies.
 */
package com.lanrevel.live.module.billing.bi.callback;

import android.text.TextUtils;
import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks a Play purchase: the signature must be the SHA1withRSA signature of the purchase JSON
 * under the app's Base64 RSA public key.
 */
public class PurchaseValidator {

    public static boolean verifySignature(String publicKey, String originalJson, String signature) {
        if (TextUtils.isEmpty(publicKey) || TextUtils.isEmpty(originalJson) || TextUtils.isEmpty(signature)) {
            return false;
        }
        try {
            byte[] keyBytes = Base64.decode(publicKey, Base64.DEFAULT);
            // The decoded key bytes must be an X.509 SubjectPublicKeyInfo, which is what
            // X509EncodedKeySpec parses.
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            // The JSON is hashed as its UTF-8 bytes; the same text signed in another encoding
            // would not verify.
            verifier.update(originalJson.getBytes("UTF-8"));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            return false;
        }
    }
}
