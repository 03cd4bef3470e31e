/*
 * Encrypts a string with an embedded RSA public key and returns the result as Base64. The Base64
 * X.509 key is decoded into an RSAPublicKey. An RSA/ECB/PKCS1Padding cipher then encrypts the
 * string's UTF-8 bytes. Any exception is printed, and the result is an empty string.
 */
package ai.talbevan.haike.utils

import android.util.Base64
import java.nio.charset.Charset
import java.security.KeyFactory
import java.security.interfaces.RSAPublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

class RSAUtils {

    companion object {
        fun rsaEncode(str: String): String {
            return try {
                //base64编码的公钥
                val encoded = Base64.decode(
                        "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCjpAnoi6TqnZ+Vt7WUF3A6z0VuHW92xokcOgqL\n" +
                                "jf9W23kCu4Z++Zoo8M6RsNw5xzwQHY1UCfLmjv8wI22qpBJ1agb3BAO6V5kKgfv2p+pMrpDFweVH\n" +
                                "TSz7iKOCP6t1UV5qVXzAknm5tzneermHpzm6OyxpWyQB+UQWSoDB+7F6swIDAQAB", Base64.DEFAULT)
                //RSA加密
                val kf = KeyFactory.getInstance("RSA")
                val keySpec = X509EncodedKeySpec(encoded)
                val publicKey = kf.generatePublic(keySpec) as RSAPublicKey
                val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
                // With PKCS#1 v1.5 padding, one doFinal accepts at most the key length in bytes
                // minus 11. Longer input throws and so yields the empty string. Base64.DEFAULT
                // adds line breaks to the output.
                cipher.init(Cipher.ENCRYPT_MODE, publicKey)
                //输出的是base64编码格式
                Base64.encodeToString(cipher.doFinal(str.toByteArray(Charset.forName("UTF-8"))), Base64.DEFAULT)
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }
    }
}
