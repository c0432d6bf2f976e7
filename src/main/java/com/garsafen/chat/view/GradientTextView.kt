/*
 * A text view that paints its glyphs with a linear gradient instead of a flat color. The
 * constructor reads start, middle and end colors, orientation, fake-bold and a custom-font flag
 * from the GradientTextView styleable, and has no setters for them. onLayout then builds a
 * LinearGradient spanning the view's height or width and installs it as the text paint's shader. A
 * non-zero middle color switches the gradient from two stops to three fixed stops.
 */
package com.garsafen.chat.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.AssetManager
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.garsafen.chat.R

class GradientTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    androidx.appcompat.widget.AppCompatTextView(context, attrs, 0) {
    private var startColor: Int = 0
    private var midColor: Int = 0
    private var endColor: Int = 0

    private var hasMidColor: Boolean = false

    private var fakeBold: Boolean = false

    private var orientation: OrientationType = OrientationType.VERTICAL

    init {
        attrs?.also {
            val typedArray =
                context.theme.obtainStyledAttributes(attrs, R.styleable.GradientTextView, 0, 0)
            // Styleable entries are read by numeric index; start falls back to black and end to
            // white, while the middle color falls back to 0.
            startColor = typedArray.getColor(5, Color.BLACK)
            midColor = typedArray.getColor(1, 0)
            endColor = typedArray.getColor(3, Color.WHITE)

            fakeBold = typedArray.getBoolean(0, false)

            // When set, the typeface is loaded from the app's assets by file name;
            // Typeface.createFromAsset throws if that asset is missing.
            val useCustomTTF = typedArray.getBoolean(2, false)
            if(useCustomTTF){
                val assetManager: AssetManager = context.assets
                val ttf = "CustomTTFVF.ttf"
                typeface = Typeface.createFromAsset(assetManager, ttf)
            }

            // Only values 0 and 1 are mapped; any other value keeps the default VERTICAL.
            when (typedArray.getInt(4, 0)) {
                0 -> orientation = OrientationType.VERTICAL
                1 -> orientation = OrientationType.HORIZONTAL
            }
            typedArray.recycle()

            // A middle color of 0 (fully transparent black) counts as absent, so it cannot serve
            // as a real middle stop.
            hasMidColor = midColor != 0

            if (fakeBold) {
                paint.isFakeBoldText = true
            }
        }

    }

    @SuppressLint("DrawAllocation")
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The shader is rebuilt only when the bounds change, because its end point is tied to the
        // current height or width.
        if (changed) {
            val gradient: Shader = if (hasMidColor) {
                val colors = intArrayOf(startColor, midColor, endColor)
                // The middle color sits 30% along the axis: on a 100 px tall view with a vertical
                // gradient, start is at y=0, middle at y=30 and end at y=100, and CLAMP holds the
                // end colors beyond those points.
                val positions = floatArrayOf(0f, 0.3f, 1f)
                when (orientation) {
                    OrientationType.VERTICAL -> LinearGradient(
                        0f,
                        0f,
                        0f,
                        height.toFloat(),
                        colors,
                        positions,
                        Shader.TileMode.CLAMP
                    )
                    OrientationType.HORIZONTAL -> LinearGradient(
                        0f,
                        0f,
                        width.toFloat(),
                        0f,
                        colors,
                        positions,
                        Shader.TileMode.CLAMP
                    )
                }
            } else {
                when (orientation) {
                    OrientationType.VERTICAL -> LinearGradient(
                        0f,
                        0f,
                        0f,
                        height.toFloat(),
                        startColor,
                        endColor,
                        Shader.TileMode.CLAMP
                    )
                    OrientationType.HORIZONTAL -> LinearGradient(
                        0f,
                        0f,
                        width.toFloat(),
                        0f,
                        startColor,
                        endColor,
                        Shader.TileMode.CLAMP
                    )
                }
            }

            // A shader on the text paint colors the glyphs themselves, so the text color set
            // elsewhere is not what shows.
            paint.shader = gradient

        }
    }

    enum class OrientationType {
        HORIZONTAL,
        VERTICAL
    }
}
