/*
 * Draws an animated liquid fill behind a bound layout that shows a percent text and a status text.
 * The fill is two filled sine waves whose resting level rises with progress, tilted by the
 * device's gravity sensor. The gravity listener is registered when the view attaches and removed
 * when it detaches, and it only stores the x reading and requests a redraw. Every onDraw rebuilds
 * both paths, rotates them by the stored tilt, advances each wave's phase and posts another
 * invalidate while attached, so the animation runs as a continuous redraw loop.
 */
package cn.galtator.cloudphone.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.annotation.IntRange
import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.ColorUtils
import com.galtator.R
import com.galtator.databinding.ProgressWaveViewBinding

import kotlin.math.sin

class ProgressWaveView : ConstraintLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    val binding: ProgressWaveViewBinding =
        ProgressWaveViewBinding.inflate(LayoutInflater.from(context), this, true)

    // 传感器相关
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
    /**
     * Null when the device has no gravity sensor or the sensor service is unavailable.
     */
    private val sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_GRAVITY)

    private val sensorListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent?) {
            // values[0] is gravity along the device x axis. A missing reading falls back to 0,
            // which draws the waves level.
            tiltAngle = event?.values?.getOrNull(0) ?: 0f
            postInvalidate()
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
    }

    // 画笔
    private val wavePaint = Paint().apply {
        isAntiAlias = true
        isDither = true
        color = ColorUtils.getColor(R.color.wave_fill)
        style = Paint.Style.FILL
    }
    private val firstWavePath = Path()
    private val secondWavePath = Path()
    private val drawFilter = PaintFlagsDrawFilter(
        0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG
    )

    // 波浪参数
    private var phase = 0f
    /**
     * Scaled by 2.5 into degrees in onDraw, so a reading of 4 tilts the waves 10 degrees.
     */
    private var tiltAngle = 0f
    private val rotationMatrix = Matrix()

    @IntRange(from = 0, to = 100)

    var progress: Int = 0
        set(value) {
            // The range annotation is not enforced here. The text colors switch at fixed levels:
            // at 50, the status text uses the on-wave color while the percent text keeps the
            // default color until 75.
            field = value
            postInvalidate()
            binding.tvPercent.setTextColor(
                if (value >= 75) ColorUtils.getColor(R.color.progress_text_on_wave)
                else ColorUtils.getColor(R.color.progress_text_default)
            )
            binding.tvStatus.setTextColor(
                if (value >= 15) ColorUtils.getColor(R.color.progress_text_on_wave)
                else ColorUtils.getColor(R.color.progress_text_default)
            )
        }

    init {
        // 允许调用 onDraw 绘制波浪
        setWillNotDraw(false)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        sensorManager?.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        sensorManager?.unregisterListener(sensorListener, sensor)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawFilter = drawFilter

        // 重置路径
        firstWavePath.reset()
        secondWavePath.reset()

        // 生成波浪路径
        firstWavePath.moveTo(-width * 3f, height * 3f)
        secondWavePath.moveTo(-width * 3f, height * 3f)
        // Samples every 2 pixels across the width. The break stops building the paths once the
        // view is detached.
        for (i in 0..width step 2) {
            if (!isAttachedToWindow) break

            // One full sine period spans the width, with a 20-pixel amplitude around a level at
            // (100 - progress)% of the height. With a height of 400 and progress 75, the level
            // sits at y = 100 and the crests range from 80 to 120.
            val y1 = 20 * sin(2 * Math.PI / width * i + phase) +
                    (100 - progress) / 100f * height
            firstWavePath.lineTo(i.toFloat(), y1.toFloat())

            val y2 = 25 * sin(2 * Math.PI / width * i + secondWavePhase) +
                    (100 - progress) / 100f * height
            secondWavePath.lineTo(i.toFloat(), y2.toFloat())
        }

        firstWavePath.lineTo(width * 3f, height * 3f)
        secondWavePath.lineTo(width * 3f, height * 3f)

        // 传感器倾斜控制波浪
        rotationMatrix.setRotate(tiltAngle * 2.5F, width / 2f, height / 2f)
        firstWavePath.transform(rotationMatrix)
        secondWavePath.transform(rotationMatrix)

        // 绘制波浪
        canvas.drawPath(firstWavePath, wavePaint)
        canvas.drawPath(secondWavePath, wavePaint)

        // 波浪动画
        if (phase > Float.MAX_VALUE) phase = 0f
        // The two waves advance at different rates each frame, so their crests drift apart and
        // overlap.
        phase += 0.007f
        if (secondWavePhase > Float.MAX_VALUE) secondWavePhase = 0f
        secondWavePhase += 0.009f

        // 持续重绘
        if (isAttachedToWindow) {
            postInvalidate()
        }
    }

    /**
     * Phase of the second wave, which has a 25-pixel amplitude. It is advanced alongside phase in
     * onDraw.
     */
    private var secondWavePhase = 0f

    companion object {
        @JvmField
        val TAG: String = ProgressWaveView::class.java.simpleName
    }
}
