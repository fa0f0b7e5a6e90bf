/*
 * Provides static AES helpers that turn a string into Base64 ciphertext and back, using the "BC"
 * provider in ECB mode with PKCS7 padding and a key built from a string's bytes. Both methods
 * catch every exception, log it through BakcellLogger and return an empty string instead of
 * throwing, so an empty result can mean failure as well as empty input. decrypt expects the format
 * encrypt produces: Base64 with default flags over the cipher output.
 */
package com.es.b2bbakcell.webservices.helperservices

import android.util.Base64

import com.es.b2bbakcell.tools.TextCheckerTool
import com.es.b2bbakcell.utilities.BakcellLogger

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

class EncryptDecryptService
{
    companion object {
        fun decrypt(encryptedData: String, keySec:String): String {
            try
            {
                // The key is the string's bytes in the default charset. AES accepts only 16, 24 or
                // 32 bytes, so any other length fails at cipher.init, and the method then returns
                // an empty string.
                val keyBytes = keySec.toByteArray()
                val ciphertext = encryptedData.toByteArray()
                val encryptedBytes = Base64.decode(ciphertext, Base64.DEFAULT)
                val key = SecretKeySpec(keyBytes, "AES")
                val cipher = Cipher.getInstance("AES/ECB/PKCS7Padding", "BC")
                cipher.init(Cipher.DECRYPT_MODE, key)
                // getOutputSize gives an upper bound, so the buffer can end with unused zero bytes
                // once the padding is removed. doFinal writes the last block after the ctLength
                // bytes that update produced.
                val decryptedBytes = ByteArray(cipher.getOutputSize(encryptedBytes.size))
                val ctLength = cipher.update(encryptedBytes, 0, encryptedBytes.size, decryptedBytes, 0)
                cipher.doFinal(decryptedBytes, ctLength)
                val decryptedString = String(decryptedBytes)
                // Trimming every character at or below a space removes those trailing NUL
                // characters, as well as any whitespace at either end of the plaintext.
                return if(TextCheckerTool.hasValue(decryptedString))
                    {
                        decryptedString.trim{ it <= ' ' }
                    }
                    else
                    {
                        decryptedString
                    }
            }
            catch (e: Exception)
            {
                BakcellLogger.logE("decrypt","error:::"+e.message,"EncryptDecryptService","decrypt")
            }

            return ""
        }

        /**
         * A null input returns an empty string without using the cipher.
         */
        fun encrypt(input: String?, keySec:String): String {
            if(input!=null)
            {
                try
                {
                    val keyBytes = keySec.toByteArray()
                    val input2 = input.toByteArray()
                    val key = SecretKeySpec(keyBytes, "AES")
                    val cipher = Cipher.getInstance("AES/ECB/PKCS7Padding", "BC")
                    cipher.init(Cipher.ENCRYPT_MODE, key)
                    val cipherText = ByteArray(cipher.getOutputSize(input2.size))
                    val ctLength = cipher.update(input2, 0, input2.size, cipherText, 0)
                    cipher.doFinal(cipherText, ctLength)
                    // If Base64 encoding throws, this stays empty and the method returns an empty
                    // string.
                    var encodedBytes: ByteArray? = ByteArray(0)
                    try
                    {
                        encodedBytes = Base64.encode(cipherText, Base64.DEFAULT)
                    }
                    catch (e: Exception)
                    {
                        BakcellLogger.logE("encrypt", "error1:::" + e.message, "EncryptDecryptService", "encrypt")
                    }

                    return String(encodedBytes!!)
                }
                catch (e: Exception)
                {
                    BakcellLogger.logE("encrypt","error2:::"+e.message,"EncryptDecryptService","encrypt")
                }
                return ""
            }
            return ""
        }
    }
}
