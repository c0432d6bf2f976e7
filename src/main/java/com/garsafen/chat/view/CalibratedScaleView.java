/*
 * Draws a horizontal ruler that the user drags or flings so that a value lines up under the view's
 * centre, with labels and an optional indicator bitmap below. Float values are scaled by ten into
 * integer "numbers", and the scroll position is kept as a pixel distance from the minimum's tick.
 * Touch moves and Scroller frames change that distance. updateCurrentValue then turns it into the
 * current number and value, and onDraw lays out only the ticks near the screen. Snapping rounds to
 * the nearest labelled tick and notifies the listener. Each snap and fling frame vibrates and
 * plays haptic feedback.
 */
package com.garsafen.chat.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import androidx.annotation.Nullable;

import com.garsafen.chat.R;

public class CalibratedScaleView extends View {
    // 尺寸属性
    public float tickSpacing;         // 刻度间距
    public float minorTickWidth;      // 小刻度线宽度
    public float minorTickLength;     // 小刻度线长度
    public float majorTickWidth;      // 大刻度线宽度
    public float majorTickLength;     // 大刻度线长度
    public float normalTextSize;      // 普通文字大小
    public float currentTextSize;     // 当前值文字大小
    public float textMargin;  // 文字与刻度的间距
    public float bitmapMargin;

    // 颜色属性
    public int backgroundColor;       // 背景颜色
    public int tickColor;            // 刻度颜色
    public int normalTextColor;       // 普通文字颜色
    public int currentTextColor;      // 当前值文字颜色
    public int currentTickColor;      // 当前刻度颜色
    // 字体属性
    public Typeface typeface = Typeface.DEFAULT;         // 字体样式

    // 数据属性
    public float minValue = 0;        // 最小值
    public float maxValue = 100;      // 最大值
    public float currentValue = 50;    // 当前值
    public float step = 0.1f;              // 刻度步长


    public OnValueChangedListener listener;

    public Paint minorTickPaint;
    public float minorTickStartY, minorTickEndY;
    public Paint majorTickPaint;
    public float majorTickStartY, majorTickEndY;
    public Scroller scroller;
    public TextPaint textPaint;

    public VelocityTracker velocityTracker;// 速度追踪器
    public final int touchSlop;           // 触摸容差
    public final int minFlingVelocity;    // 最小惯性滑动速度
    public final int maxFlingVelocity;    // 最大惯性滑动速度

    public int lastTouchX, lastTouchY;    // 上一次触摸位置
    public int touchDownX;                // 按下时的X坐标
    public boolean isDragging;            // 是否正在拖动
    public int textHeight;            // 数字文本高度
    /**
     * Pixel offset of the centred value from the minimum's tick, e.g. value 50 with minimum 0,
     * step 0.1 and spacing 11 gives 500 ticks × 11 = 5500; kept within 0..rangeDistance.
     */
    public float currentDistance; // 当前滚动距离

    public int measuredWidth;
    public int measuredHeight;
    public int unitsPerLabel = 10;
    /**
     * With the default step 0.1 this is 1, so each tick advances the integer number by one.
     */
    public int numberUnit;    // 刻度步长乘以10后的整数单位
    public int minNumber = 0;
    public int maxNumber; // 最大值乘以10后的整数
    public int currentNumber;
    /**
     * How many number units fit across the measured width, e.g. 1080 px / 11 px × 1 gives 98;
     * drawTicks uses it to decide how far right to draw.
     */
    public int widthRangeNumber;   // 当前控件可区分数量
    /**
     * Pixel distance from the minimum's tick to the maximum's tick; it is the upper bound for
     * dragging and for the fling.
     */
    public float rangeDistance;
    public int centerX;
    public SoundPool soundPool;

    /**
     * Width, in ticks, of the fading zone at each edge; 0 turns fading off in updateAlpha.
     */
    public int fadeTickCount = 0;

    public Vibrator vibrator;

    public Bitmap indicatorBitmap;



    public CalibratedScaleView(Context context) {
        this(context, null);
    }

    /**
     * Called with the new value after each drag step, each fling frame and each snap, but not from
     * setCurrentValue.
     */
    public interface OnValueChangedListener {
        void onValueChanged(float newValue);
    }

    public CalibratedScaleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalibratedScaleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes must be read first, because the number conversion needs step and tickSpacing
        // and the paints need the widths, sizes and colours.
        initAttributes(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();

        // Derives the integer numbers and pixel distances from the attribute values; measuredWidth
        // is still 0 here, so widthRangeNumber is filled in later by onMeasure.
        convertValueToNumber();

        initPaints(context);
    }


    public final void initAttributes(Context context, AttributeSet attrs) {
        // Attributes are read by index into the styleable array, each with a dp, sp or colour
        // default for when the layout leaves it unset.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CalibratedScaleView);

        backgroundColor = ta.getColor(0, Color.TRANSPARENT);
        tickColor = ta.getColor(12, Color.WHITE);
        minorTickWidth = ta.getDimension(20, dpToPx(5));
        minorTickLength = ta.getDimension(19, dpToPx(23));
        majorTickWidth = ta.getDimension(8, dpToPx(5));
        majorTickLength = ta.getDimension(7, dpToPx(35));

        normalTextColor = ta.getColor(14, Color.WHITE);
        normalTextSize = ta.getDimension(15, spToPx(14));
        currentTextColor = ta.getColor(16, Color.WHITE);
        currentTextSize = ta.getDimension(17, spToPx(14));

        int typefaceStyle = ta.getInt(18, 0);
        // A style of 0 keeps the normal face, and any other value selects bold.
        typeface = typefaceStyle == 0 ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD;

        currentTickColor = ta.getColor(13, Color.BLACK);

        minValue = ta.getFloat(10, 0);
        maxValue = ta.getFloat(9, 100);
        currentValue = ta.getFloat(1, 50);
        step = ta.getFloat(4, 0.1f);
        unitsPerLabel = ta.getInt(11, 10);

        tickSpacing = ta.getDimension(2, dpToPx(11));
        textMargin = ta.getDimension(3, dpToPx(8));

        bitmapMargin = ta.getDimension(6, dpToPx(10));
        // With no resource set, the id is 0 and indicatorBitmap may end up null, which
        // drawIndicator and measureSize both check.
        indicatorBitmap = BitmapFactory.decodeResource(getResources(), ta.getResourceId(5, 0));

        // 最后要回收 TypedArray
        ta.recycle();
    }

    public final int dpToPx(float dp) {
        // The pixel result is truncated to an int, so fractional pixels are dropped.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                getResources().getDisplayMetrics()
        );
    }

    public final int spToPx(float sp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                sp,
                getResources().getDisplayMetrics()
        );
    }

    // 初始化画笔
    public final void initPaints(Context context) {
        minorTickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        minorTickPaint.setStrokeWidth(minorTickWidth);
        minorTickPaint.setStrokeWidth(minorTickWidth);
        minorTickPaint.setColor(tickColor);
        minorTickPaint.setStrokeCap(Paint.Cap.ROUND);


        majorTickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        majorTickPaint.setStrokeWidth(majorTickWidth);
        majorTickPaint.setStrokeCap(Paint.Cap.ROUND);
        majorTickPaint.setColor(Color.parseColor("#FF4AA5FD"));
        majorTickPaint.setColor(tickColor);
        scroller = new Scroller(context);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(normalTextSize);
        textPaint.setColor(normalTextColor);
        Rect textRect = new Rect();
        String text = "0";


        textPaint.getTextBounds(text, 0, text.length(), textRect);  // 获取文本边界

        String valueText = "0";
        // textHeight is measured on a single digit at the current-value size, and it sets both the
        // label baseline and the top of the ticks.
        textPaint.setTextSize(currentTextSize);
        textPaint.setColor(currentTextColor);
        Rect realTextRect = new Rect();
        textPaint.getTextBounds(valueText, 0, valueText.length(), realTextRect);  // 获取文本边界
        textHeight = realTextRect.height();


        // The pool allows up to ten simultaneous streams on the music stream; the loaded sample id
        // is not kept.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        soundPool.load(getContext(), R.raw.sound, 1);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

    }

    /**
     * defaultSize is a MeasureSpec, not a pixel size, and is split into mode and size below.
     */
    public final int measureSize(boolean isWidth, int defaultSize) {
        int realSize;
        // 模式，大致为EXACTLY,AT_MOST,UNSPECIFIED
        int mode = MeasureSpec.getMode(defaultSize);
        // 在布局中或者setMeasuredDimension设置的值
        int size = MeasureSpec.getSize(defaultSize);


        if (mode == MeasureSpec.EXACTLY) {
            // EXACTLY情况下，View大小被设置为确定的大小（即MatchParent、具体值）
            // 该值已被父视图确定存储在size中，直接使用即可
            realSize = size;
        } else {
            // UNSPECIFIED/AT_MOST情况下，仅高度在AT_MOST时按内容自适应
            if (mode == MeasureSpec.AT_MOST && !isWidth) {
                // 按文字高度、文字间距、长刻度长度、指示图高度及其间距计算
                // bitmap的大小可能会变，所以最大高度需要将bitmap加进去，但是也要与父视图的大小取更小值
                realSize = Math.min(size,
                        (int) Math.ceil(textHeight + textMargin + majorTickLength + (indicatorBitmap != null ? indicatorBitmap.getHeight() : 0) + bitmapMargin));
            } else {
                // Width is never sized from content, so for AT_MOST and UNSPECIFIED it takes the
                // spec's size as it is.
                realSize = size;
            }

            // 未处理宽度大小
        }

        return realSize;
    }


    public final void drawIndicator(Canvas canvas) {
        if (indicatorBitmap == null) {
            return;
        }

        Paint paint = new Paint();

        // The bitmap is centred on centerX and placed bitmapMargin below the bottom of the long
        // ticks, so it points at the selected value.
        canvas.drawBitmap(indicatorBitmap, centerX - indicatorBitmap.getWidth() / 2f, majorTickEndY + bitmapMargin, paint);

    }


    public final void drawTicks(Canvas canvas) {


        // Only ticks from slightly left of the view's left edge to slightly past its right edge
        // are drawn, rather than the whole range.
        int currentDistanceNumber = (int) currentDistance;

        // 计算中间刻度的数字
        int centerDifferent = (int) currentDistanceNumber - centerX;
        // Integer division truncates toward zero, so this is the tick count to the tick at or just
        // inside the left edge; before the scroll passes centerX it is zero or negative and
        // startNumber is clamped below.
        int diff = centerDifferent / ((int) tickSpacing);
        int centerNumber = minNumber + diff * numberUnit;

        // 左侧延伸expendUnit，右侧延伸widthRangeNumber加expendUnit
        int expendUnit = numberUnit << 1;
        // Two extra units on each side keep ticks drawn while they slide in from just outside the
        // edges.
        int startNumber = centerNumber - expendUnit;
        if (startNumber < minNumber) {
            // 数字向左拖动越界了
            startNumber = minNumber;
        }
        int rightNumber = startNumber + expendUnit + widthRangeNumber + expendUnit;
        if (rightNumber > maxNumber) {
            // 数字向右拖动越界了
            rightNumber = maxNumber;
        }
        // Screen x of startNumber's tick. Example: spacing 11, centerX 540, distance 5500 gives
        // startNumber 448 at x = 540 − (5500 − 4928) = −32, so number 500 lands at −32 + 52 × 11 =
        // 540.
        float distance = centerX - (currentDistance - (float) (startNumber - minNumber) / numberUnit * tickSpacing);

        // A tick is long and labelled when its absolute number is a multiple of this, e.g. 1 × 10
        // labels 0, 10, 20 … which reads as values 0, 1, 2 … . The test is against the number
        // itself, not the offset from minNumber.
        int lineNumsPerLabel = numberUnit * unitsPerLabel;
        for (int i = startNumber; i <= rightNumber; i += numberUnit, distance += tickSpacing) {

            int leftRemainNumber = i % lineNumsPerLabel;
            updateAlpha(fadeTickCount, distance);

            if (leftRemainNumber == 0) {
                if (i == currentNumber) {
                    majorTickPaint.setColor(currentTickColor);
                } else {
                    majorTickPaint.setColor(tickColor);
                }

                majorTickPaint.setStrokeWidth(majorTickWidth);

                // 绘制长刻度，每隔unitsPerLabel个刻度绘制一次
                canvas.drawLine(distance, majorTickStartY, distance, majorTickEndY, majorTickPaint);
                // Labels sit on a baseline at textHeight, above the ticks that start at textHeight
                // + textMargin.
                int baseY = textHeight;

                textPaint.setTypeface(typeface);
                if (i == currentNumber) {
                    textPaint.setColor(currentTextColor);
                    textPaint.setTextSize(currentTextSize);
                } else {
                    textPaint.setTextSize(normalTextSize);
                    textPaint.setColor(normalTextColor);
                }
                // Numbers are tenths, so 500 becomes "50.0" and is shown as "50", while 505 stays
                // "50.5".
                float value = i / 10f;
                String text = Float.toString(value);
                if (text.endsWith(".0")) {
                    text = text.substring(0, text.length() - 2);
                }

                float strWidth = textPaint.measureText(text);
                float x = distance - 0.5f * strWidth;

                // 绘制刻度值
                canvas.drawText(text, x, baseY, textPaint);

                float strWidthText = textPaint.measureText(text);
                if (i == currentNumber) {
                    // 绘制单位值
                    textPaint.setTypeface(Typeface.DEFAULT);
                    textPaint.setTextSize(currentTextSize / 2);
                    // Both widths come from the same paint settings, so the sign starts at
                    // distance + half the label width, just right of the centred number, at half
                    // the current text size.
                    canvas.drawText("%", strWidth + distance - 0.5f * strWidthText, baseY, textPaint);
                }


            } else {
                if (i == currentNumber) {
                    minorTickPaint.setColor(currentTickColor);
                } else {
                    minorTickPaint.setColor(tickColor);
                }

                minorTickPaint.setStrokeWidth(minorTickWidth);
                canvas.drawLine(distance, minorTickStartY, distance, minorTickEndY, minorTickPaint);
            }
        }
    }


    /**
     * Both fling frames and snaps reach the vibrator through this method.
     */
    public final void performVibrate() {
        vibrate();
    }

    public final void vibrate() {
        // 设置震动时长和强度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android8.0（API level 26）及以上推荐使用VibrationEffect

            vibrator.vibrate(VibrationEffect.createOneShot(20, 1)); // 20ms 震动
        } else {
            // Android 8.0以下版本仍使用 vibrate(long)
            vibrator.vibrate(20);
        }
    }

    public final void updateAlpha(int fadeTickCount, float distance) {

        if (fadeTickCount <= 0) {
            return;
        }
        // Inside the left zone the alpha equals the tick's x in pixels, e.g. with 3 ticks × 11 px
        // a tick at x = 20 gets alpha 20, and a tick just off-screen at x = −5 gets 5.
        if (distance < fadeTickCount * tickSpacing) {
            // 左侧消失效果
            int alpha = (int) distance;
            if (alpha < 0) {
                alpha = Math.abs(alpha);
            }
            majorTickPaint.setAlpha(alpha);
            minorTickPaint.setAlpha(alpha);
            textPaint.setAlpha(alpha);
        } else if (distance > measuredWidth - fadeTickCount * tickSpacing) {
            // 右侧消失效果，尽量与左侧消失效果保持同步
            int alpha = (int) (measuredWidth + tickSpacing - distance);
            if (alpha < 0) {
                alpha = Math.abs(alpha);
            }
            majorTickPaint.setAlpha(alpha);
            minorTickPaint.setAlpha(alpha);
            textPaint.setAlpha(alpha);
        } else {
            // 中间完全显示
            minorTickPaint.setAlpha(255);
            majorTickPaint.setAlpha(255);
            // 更新颜色
            minorTickPaint.setColor(tickColor);
            majorTickPaint.setColor(Color.parseColor("#FF4AA5FD"));
        }

    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // computeScrollOffset returns true for every animation frame, including the one where it
        // reaches the end. Each frame vibrates, and the invalidate in updateCurrentValue makes the
        // view draw again, which calls this method again until the fling ends.
        if (scroller.computeScrollOffset()) {
            performVibrate();
            performHaptic();
            if (scroller.getCurrX() != scroller.getFinalX()) {
                // 还在计算偏移
                currentDistance = scroller.getCurrX();
                updateCurrentValue();
            } else {
                // On the last frame the position equals the final x, and the value is snapped to a
                // labelled tick instead.
                snapToNearest();
            }
        }
    }


    public float getCurrentValue() {
        return currentValue;
    }

    public final void snapToNearest() {
        // Rounds to the nearest tick first, e.g. 5506 / 11 = 500.5 rounds to 501 ticks, giving
        // number 501 with step 0.1.
        int numberDistance = Math.round(currentDistance / tickSpacing) * numberUnit;
        currentNumber = minNumber + numberDistance;
        currentNumber = Math.max(currentNumber, minNumber);
        currentNumber = Math.min(currentNumber, maxNumber);


        int targetNumber = currentNumber;

        // 吸附到最近的长刻度，向左或向右调整
        int g = numberUnit * unitsPerLabel;
        int mod = targetNumber % g;
        // Then rounds to the nearest multiple of g. With g = 10, 506 has remainder 6 and goes up
        // to 510, while 505 (exactly half) goes down to 500.
        if (g * 1.0f / 2 < mod) {
            targetNumber += (g - mod);
        } else {
            targetNumber -= mod;
        }
        targetNumber = Math.min(Math.max(targetNumber, minNumber), maxNumber);

        currentNumber = targetNumber;


        // The distance is recomputed from the snapped number so that the drawing and later drags
        // start exactly on the tick.
        currentDistance = ((float) (currentNumber - minNumber) / numberUnit) * tickSpacing;


        currentValue = currentNumber / 10f;

        if (listener != null) {
            listener.onValueChanged(currentValue);
        }

        performVibrate();
        performHaptic();
        invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 测量宽高并设置自身大小
        measuredWidth = measureSize(true, widthMeasureSpec);
        measuredHeight = measureSize(false, heightMeasureSpec);
        centerX = measuredWidth >> 1;

        // widthRangeNumber is only computed on the first measure, or by convertValueToNumber after
        // that, so a later width change keeps the earlier count.
        if (widthRangeNumber == 0) {
            widthRangeNumber = (int) ((measuredWidth / tickSpacing) * numberUnit);
        }

        setMeasuredDimension(measuredWidth, measuredHeight);
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Short and long ticks share a top edge under the labels and differ only in length, so
        // their bottoms differ.
        this.minorTickEndY = this.minorTickStartY = textHeight + textMargin;
        minorTickEndY += minorTickLength;
        this.majorTickEndY = this.majorTickStartY = textHeight + textMargin;
        majorTickEndY += majorTickLength;
    }

    public final void convertValueToNumber() {
        // Values are truncated to integer tenths, e.g. 12.34 becomes 123; values finer than 0.1
        // are lost.
        minNumber = (int) (minValue * 10);      // 最小值，使用Int值
        maxNumber = (int) (maxValue * 10);      //  最大值，使用Int值
        currentNumber = (int) (currentValue * 10);    // 当前值，使用Int值

        numberUnit = (int) (step * 10);

        // 归一化
        currentDistance = ((float) (currentNumber - minNumber) / numberUnit) * tickSpacing;
        rangeDistance = ((float) (maxNumber - minNumber) / numberUnit) * tickSpacing;

        if (measuredWidth != 0) {
            widthRangeNumber = (int) ((measuredWidth / tickSpacing) * numberUnit);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // 绘制背景
        canvas.drawColor(backgroundColor);

        // 绘制刻度和数字
        drawTicks(canvas);

        // 绘制指示器
        drawIndicator(canvas);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // getAction is compared without masking, so only single-pointer down, move and up events
        // match the cases below.
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        int yDiff;
        int xDiff;

        // 速度计算处理
        if (velocityTracker == null) {
            // One tracker is obtained lazily and then reused for every later event.
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        switch (action) {
            case MotionEvent.ACTION_MOVE:
                xDiff = x - lastTouchX;
                if (!isDragging) {
                    yDiff = y - lastTouchY;
                    // 控件的水平滑动策略，横向滑动距离来判断
                    if (Math.abs(xDiff) >= Math.abs(yDiff) && Math.abs(x - touchDownX) >= touchSlop) {
                        isDragging = true;
                        // Moving the finger right (positive xDiff) lowers the distance, so the
                        // ruler follows the finger toward smaller values.
                        currentDistance -= xDiff;
                        updateCurrentValue();
                    }
                } else {
                    currentDistance -= xDiff;
                    updateCurrentValue();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Velocity is in pixels per second and capped at maxFlingVelocity; slower releases
                // skip the fling and snap straight away.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity); // 单位：像素/秒
                int xVelocity = (int) velocityTracker.getXVelocity();
                if (Math.abs(xVelocity) >= minFlingVelocity) {
                    // Velocity is negated for the same reason the drag subtracts xDiff, and the
                    // fling is bounded to 0..rangeDistance on x only.
                    scroller.fling((int) currentDistance, 0, -xVelocity, 0, 0, (int) rangeDistance, 0, 0);
                    invalidate();
                } else {
                    snapToNearest();
                }
                break;

            case MotionEvent.ACTION_DOWN:
                // Touching stops any running fling at once, so the ruler stays where the finger
                // caught it.
                scroller.forceFinished(true);
                touchDownX = x;
                isDragging = false;
                break;

        }


        // The last position is updated for every event, including DOWN, so the first move's
        // difference is measured from the touch-down point.
        lastTouchX = x;
        lastTouchY = y;
        // Returning true for every event keeps the whole gesture coming to this view.
        return true;
    }

    public final void updateCurrentValue() {

        // Clamps the distance so dragging past either end stops at the minimum or maximum tick.
        currentDistance = Math.min(Math.max(currentDistance, 0), rangeDistance);

        // Truncates rather than rounds, e.g. 5505 / 11 = 500.45 gives number 500, value 50.0; only
        // snapToNearest rounds.
        currentNumber = minNumber + (int) (currentDistance / tickSpacing) * numberUnit;
        currentValue = currentNumber / 10f;

        if (listener != null) {
            listener.onValueChanged(currentValue);
        }
        invalidate();
    }

    public final void performHaptic() {
        // 尝试使用触觉反馈
        performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
    }


    // 提供设置监听器的方法
    public void setOnValueChangedListener(OnValueChangedListener listener) {
        this.listener = listener;
    }

    // 设置当前值的方法
    public void setCurrentValue(float value) {
        this.currentValue = value;
        // Recomputes every derived number and the distance from the new value without notifying
        // the listener or snapping it to a labelled tick.
        convertValueToNumber();
        invalidate();
    }

}
