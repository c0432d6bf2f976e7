/*
 * String checks that treat null and zero-length text as empty. trim strips characters at or below
 * space. verifyNumeric and isNullOrEmpty build on the same emptiness test.
 */
package com.garsafen.base.utils

import java.util.regex.Pattern

fun isEmpty(str: String?): Boolean = (str == null) || (str.isEmpty())
private val numericPattern: Pattern by lazy { Pattern.compile("[0-9]") }

fun trim(str: String?): String? {
    return if (isEmpty(str)) "" else str?.trim { it <= ' ' }
}

fun verifyNumeric(str: String?): Boolean {
    // find succeeds on any single digit, so "a1" returns true.
    return if (isEmpty(str)) false else numericPattern.matcher(str!!).find()
}

fun isNullOrEmpty(src: String?): Boolean {
    var result = false
    if (isEmpty(src)) {
        result = true
    } else {
        var j = 0
        var k = src!!.length - 1
        var allBlank = true
        // j moves forward past leading blanks, then k moves back past trailing ones. All-blank
        // input leaves j past k, an empty slice, and returns true.
        while (j <= k) {
            val c = src[if (allBlank) j else k]
            val isBlank = c.code <= ' '.code
            if (allBlank) {
                if (isBlank) {
                    j++
                } else {
                    allBlank = false
                }
            } else {
                if (!isBlank) {
                    break
                }
                k--
            }
        }
        if (isEmpty(src.subSequence(j, k + 1).toString())) {
            result = true
        }
    }
    return result
}
