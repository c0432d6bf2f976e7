package com.garsafen.base.utils.glide

import java.security.MessageDigest

/**
 * toByteArray uses UTF-8; each byte prints as two hex digits, 32 characters in all.
 */
object MD5 {
    /**
     * Lower-case hex MD5 of the text's UTF-8 bytes.
     */
    @JvmStatic
    fun encode(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
