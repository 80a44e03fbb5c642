/*
 * Verifies a store purchase by decoding the Base64 key into an RSA public key and checking the
 * decoded signature over the signed data's bytes with SHA1withRSA.
 */
package purchases

import android.util.Base64
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec

/** Checks a purchase's signature (SHA1withRSA) against the app's Base64 X.509 RSA public key. */
object PurchaseVerifier {

    /** True only when [signature] (Base64) signs [signedData] with the key; any bad input is false. */
    fun verify(key: String?, signedData: String, signature: String): Boolean {
        // Missing or empty inputs are refused before any decoding starts.
        if (key.isNullOrEmpty() || signedData.isEmpty() || signature.isEmpty()) return false
        return try {
            val publicKey = KeyFactory.getInstance("RSA")
                .generatePublic(X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)))
            Signature.getInstance("SHA1withRSA").run {
                initVerify(publicKey)
                // Kotlin's toByteArray encodes as UTF-8, so the signer must have signed these same
                // UTF-8 bytes.
                update(signedData.toByteArray())
                verify(Base64.decode(signature, Base64.DEFAULT))
            }
        } catch (e: Exception) {
            // Malformed Base64, an invalid key spec or an unavailable algorithm all throw and end
            // here as false.
            false
        }
    }
}
