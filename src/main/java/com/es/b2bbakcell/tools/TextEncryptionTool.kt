/*
 * Provides two string helpers. One returns the Base64 text of a string's UTF-8 bytes. The other
 * encrypts a string through EncryptDecryptService, using a value decrypted from two singleton
 * fields.
 */
package com.es.b2bbakcell.tools

import android.app.Activity
import android.util.Base64
import com.es.b2bbakcell.globals.BakcellRootValues
import com.es.b2bbakcell.utilities.BakcellLogger
import com.es.b2bbakcell.webservices.helperservices.EncryptDecryptService
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

class TextEncryptionTool {
    companion object {
        fun getBase64EncodedMessage(simpleText: String, activity: Activity): String {
            var encodeBytes = ByteArray(0)
            try {
                encodeBytes = simpleText.toByteArray(Charset.forName("UTF-8"))
            } catch (e: UnsupportedEncodingException) {
                BakcellLogger.logE("base64Error", "error:::$e", "TextEncryptionTool", "getBase64EncodedMessage")
            }

            // Base64.DEFAULT inserts line breaks into long output and ends with a newline, so
            // callers that compare or embed the text must allow for them.
            return Base64.encodeToString(encodeBytes, Base64.DEFAULT)
        }

        fun getEncryptedText(simpleText: String): String {
            var encodeData = ""
            try {
                // The trimmed result of this decrypt call is passed as the second argument to
                // encrypt.
                val decodeData = EncryptDecryptService.decrypt(BakcellRootValues.Singleton.instance.CLASS_NAME_SE, BakcellRootValues.Singleton.instance.CLASS_NAME_M) as String
                encodeData = EncryptDecryptService.encrypt(simpleText, decodeData.trim())
            } catch (e: Exception) {
                BakcellLogger.logE("encrypt", "error:::" + e.message, "TextEncryptionTool", "getEncryptedText")
            }

            return encodeData
        }
    }
}
