/*
 * Input filter that drops a whole insertion, by returning an empty string, whenever any character
 * of it matches the pattern; otherwise it returns the inserted text unchanged.
 */
package com.garsafen.chat.view

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

class EmojiInputFilter : InputFilter {

    private val emojiPattern = Pattern.compile(
        "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\uD83E\uDC00-\uD83E\uDFFF]|[\uD83F\uDC00-\uD83F\uDFFF]|[\u2600-\u27FF]",
        Pattern.UNICODE_CASE or Pattern.CASE_INSENSITIVE
    )

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence {
        // find() scans the whole source, not only the start..end range.
        return if (emojiPattern.matcher(source).find()) {
            ""
        } else {
            source
        }
    }
}
