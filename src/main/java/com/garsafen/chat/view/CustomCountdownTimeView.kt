/*
 * Draws a time string such as "00:20:17" as three rounded boxes, each holding a two-digit number,
 * with a separator drawn in the gap after each box. setText splits the string on ":" into textList
 * with ":" entries placed between the parts, then invalidates. onDraw reads numbers at even
 * indices and separators at odd ones. Colours, text size, boldness and box size come from styled
 * attributes read in the three-argument constructor.
 */
package com.garsafen.chat.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.garsafen.chat.R
import unnamed.StringUtils

/**
 * 自定义倒计时时间显示视图
 * 显示格式: HH:mm:ss
 */
class CustomCountdownTimeView : View {

    private var text: String = "00:00:00"
    /**
     * For "00:20:17" this holds [00, :, 20, :, 17]; splitText only appends, so setText clears it
     * first.
     */
    val textList = ArrayList<String>()
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var textColor: Int = Color.parseColor("#FFFFFF")
    private var separatorColor: Int = Color.parseColor("#F33939")
    /**
     * Used only by onMeasure; onDraw computes the same 7 dp gap itself with dpToPx(7f).
     */
    private var spacing: Float = dpToPx(7f) // 冒号与数字间的间距
    private var backgroundColor: Int = 0 // 背景颜色
    private var textSize: Float = 0f // 文字大小
    private var bold: Boolean = false // 是否粗体
    private var boxWidth: Float = 0f // 盒子宽度
    private var boxHeight: Float = 0f // 盒子高度
    private var cornerRadius: Float = 0f // 圆角半径

    // 仅传入 Context 时不读取自定义属性
    constructor(context: Context) : super(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int
    ) : super(context, attrs, 0) {

        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.CustomCountdownTimeView
        )

        // 获取自定义属性值
        backgroundColor = typedArray.getColor(
            R.styleable.CustomCountdownTimeView_backgroundColor,
            Color.BLACK
        )

        textColor = typedArray.getColor(
            R.styleable.CustomCountdownTimeView_textColor,
            Color.BLACK
        )

        separatorColor = typedArray.getColor(
            R.styleable.CustomCountdownTimeView_separatorColor,
            Color.BLACK
        )

        textSize = typedArray.getDimension(
            R.styleable.CustomCountdownTimeView_textSize,
            dpToPx(12f)
        )

        bold = typedArray.getBoolean(R.styleable.CustomCountdownTimeView_bold, false)

        boxWidth =
            typedArray.getDimension(R.styleable.CustomCountdownTimeView_boxWidth, dpToPx(20f))

        boxHeight =
            typedArray.getDimension(R.styleable.CustomCountdownTimeView_boxWidth, dpToPx(20f))

        cornerRadius =
            typedArray.getDimension(R.styleable.CustomCountdownTimeView_cornerRadius, dpToPx(4f))

    }

    /**
     * dropLastWhile removes trailing empty parts, so "12:30:" gives [12, 30] and textList becomes
     * [12, :, 30].
     */
    private fun splitText() {
        val input = text
        val regex = ":".toRegex()
        val tokens =
            regex.split(input).dropLastWhile { it.isEmpty() }
        val ss = tokens.toTypedArray()
        for (i in ss.indices) {

            textList.add(ss[i])
            if (i != ss.size - 1) {
                textList.add(":")
            }

        }
    }

    // dp转px
    private fun dpToPx(dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp, context.resources.displayMetrics
        )
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Nothing is drawn until setText has received non-blank text.
        if (textList.isEmpty()) return

        try {

            // Once set, the bold typeface stays on the paint for later draws.
            if (bold) {
                // 设置粗体
                paint.typeface = Typeface.DEFAULT_BOLD
            }
            // 设置文字大小
            paint.textSize = textSize

            var leftStart = 0f

            // Always tries three boxes. For "05:09" textList is [05, :, 09], so two boxes are
            // drawn; reading index 4 then throws, the outer catch ends the loop, and the third box
            // is never drawn.
            for (i in 0 until 3) {
                paint.color = backgroundColor
                val boxRectF =
                    RectF(leftStart, 0f, leftStart + boxWidth, (boxWidth))
                canvas.drawRoundRect(boxRectF, cornerRadius, cornerRadius, paint)

                var numberText = textList[i * 2]
                // Keeps the last two characters, so "123" is drawn as "23".
                if (numberText.length > 2) {
                    numberText = numberText.substring(numberText.length - 2, numberText.length)
                }

                val boundsNumText = Rect()
                paint.getTextBounds(
                    numberText,
                    0,
                    numberText.length, boundsNumText
                )
                // 计算文字的垂直居中位置
                val fontMetrics: Paint.FontMetrics = paint.fontMetrics
                // Baseline for vertical centring: half the box height plus half the font height
                // minus the font bottom, then minus the glyph bounds' bottom. With a 40 px box,
                // top -30 and bottom 8: 20 + 19 - 8 = 31, minus bounds.bottom.
                val centerY = (boxRectF.height() / 2
                        + (fontMetrics.bottom - fontMetrics.top) / 2
                        - fontMetrics.bottom).toInt() - boundsNumText.bottom

                paint.color = textColor
                // Centres the glyph bounds in the box: box centre minus half the bounds width,
                // minus the bounds' left offset.
                val xNum = (leftStart
                        + boxRectF.width() / 2 - boundsNumText.width() / 2f - +boundsNumText.left)

                canvas.drawText(numberText, xNum, centerY.toFloat(), paint)

                try {
                    // After the last box index 5 is missing from a five-entry list; the inner
                    // catch skips that separator and drawing goes on.
                    val colonText = textList[i * 2 + 1]
                    val boundsText = Rect()
                    paint.getTextBounds(
                        colonText,
                        0,
                        colonText.length, boundsText
                    )
                    paint.color = separatorColor
                    // Centres the separator in the 7 dp gap to the right of the box.
                    val x = boxRectF.width() + leftStart + (dpToPx(7f) - boundsText.width()) / 2f - boundsText.left
                    canvas.drawText(colonText, x, centerY.toFloat(), paint)
                } catch (_: Exception) {
                }

                leftStart += boxRectF.width() + dpToPx(7f)

            }

        } catch (_: Exception) {
        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Three boxes plus two gaps; with 20 dp boxes and 7 dp spacing this is 74 dp wide. The
        // measure specs are ignored.
        val width = (boxWidth * 3 + spacing * 2).toInt()
        val height = boxHeight.toInt()
        setMeasuredDimension(width, height)
    }

    /**
     * 设置文本(如 "00:20:17")
     */
    fun setText(text: String?) {
        // Null or blank input is ignored, and the previous text and textList stay in place.
        if (text == null || StringUtils.isBlank(text)) return
        this.text = text
        textList.clear()
        splitText()
        // 触发重新绘制
        invalidate()
    }

}
