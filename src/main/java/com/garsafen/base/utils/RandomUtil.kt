/*
 * Helpers that do arithmetic on doubles through BigDecimal, format numbers with the default
 * locale's NumberFormat, zero-pad integers to a fixed width and build random alphanumeric strings
 * with java.util.Random. The lower- and upper-case generators reuse generateMixString.
 */
package com.garsafen.base.utils

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale
import java.util.Random

fun add(d: Double, d2: Double): Double {
    // Going through toString uses the double's shortest decimal form, so add(0.1, 0.2) gives 0.3
    // rather than 0.30000000000000004.
    val b1 = BigDecimal(d.toString())
    val b2 = BigDecimal(d2.toString())
    return b1.add(b2).toDouble()
}

fun subtract(d: Double, d2: Double): Double {
    val b1 = BigDecimal(d.toString())
    val b2 = BigDecimal(d2.toString())
    return b1.subtract(b2).toDouble()
}

fun mul(d: Double, d2: Double): Double {
    // Here each BigDecimal holds the exact binary value of the double, not its decimal string.
    val f1 = BigDecimal(d)
    val f2 = BigDecimal(d2)
    return f1.multiply(f2).toDouble()
}

fun division(d: Double, d2: Double): Double {
    if (d2 == 0.0) return 0.0
    val f1 = BigDecimal(d)
    val f2 = BigDecimal(d2)
    // A zero divisor returns 0.0 above instead of throwing. The quotient keeps two places, rounded
    // half up: division(2.0, 3.0) gives 0.67.
    return f1.divide(f2, 2, BigDecimal.ROUND_HALF_UP).toDouble()
}

fun newsDoubleStr(value: Double): String {
    val numberFormat = NumberFormat.getInstance()
    // With up to ten fraction digits and no grouping, 1.0E7 prints as 10000000, not in scientific
    // notation.
    numberFormat.maximumFractionDigits = 10
    numberFormat.isGroupingUsed = false
    return numberFormat.format(value)
}

fun formatNum(num: Int): String {
    // Values of 10000 and up are shown in units of ten thousand with the suffix w and at most one
    // fraction digit, so 12345 becomes 1.2w. Smaller values, negatives included, print unchanged.
    return if (num >= 10000) {
        val numberFormat = NumberFormat.getInstance()
        numberFormat.maximumFractionDigits = 1
        numberFormat.format(num / 10000.0).toString() + "w"
    } else {
        "$num"
    }
}

@JvmName("formatNumOf")
fun Int.formatNum(): String = formatNum(this)

fun toFixLengthString(num: Int, length: Int): String {
    val sb = StringBuffer()
    val numStr = "" + num
    // diff is the count of leading zeros, so (42, 5) gives 3 and returns 00042. A number longer
    // than length makes diff negative and throws.
    val diff = length - numStr.length
    if (diff < 0) {
        throw RuntimeException("将数字" + num + "转化为长度为" + length + "的字符串发生异常！")
    }
    sb.append(generateZeroString(diff))
    sb.append(numStr)
    return sb.toString()
}

fun toFixLengthString(num: Long, length: Int): String {
    val sb = StringBuffer()
    val numStr = "" + num
    val diff = length - numStr.length
    if (diff < 0) {
        throw RuntimeException("将数字" + num + "转化为长度为" + length + "的字符串发生异常！")
    }
    sb.append(generateZeroString(diff))
    sb.append(numStr)
    return sb.toString()
}

fun generateZeroString(length: Int): String {
    val sb = StringBuffer()
    for (i in 0 until length) {
        sb.append('0')
    }
    return sb.toString()
}

fun generateString(length: Int): String {
    val sb = StringBuffer()
    val r = Random()
    for (i in 0 until length) {
        sb.append("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"[r.nextInt(62)])
    }
    return sb.toString()
}

fun generateMixString(length: Int): String {
    val sb = StringBuffer()
    val r = Random()
    for (i in 0 until length) {
        // nextInt(52) reaches only the first 52 characters: the digits, every lowercase letter and
        // uppercase A to P.
        sb.append("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"[r.nextInt(52)])
    }
    return sb.toString()
}

fun generateLowerString(length: Int): String {
    // Lowercasing folds those uppercase letters into the lowercase set.
    return generateMixString(length).lowercase(Locale.getDefault())
}

fun generateUpperString(length: Int): String {
    return generateMixString(length).uppercase(Locale.getDefault())
}
