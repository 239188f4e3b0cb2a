/*
 * A compound button that inflates a layout holding a progress bar, a status label and a subtitle.
 * The caller first registers a map from integer status to ButtonStyle, and setButtonStatus then
 * applies that style's text colors, background and progress drawable all at once. The progress,
 * the visibility of the bar and both texts are set through separate methods that write straight to
 * the inflated views.
 */
package com.galtator.pro.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.FloatRange
import androidx.constraintlayout.widget.ConstraintLayout
import com.galtator.R

open class ProgressButton : ConstraintLayout {
    /**
     * One visual state of the button. A null backgroundDrawable clears the view background when
     * the style is applied.
     */
    class ButtonStyle(
        val textColor: ColorStateList,
        val subtitleTextColor: ColorStateList,
        val backgroundDrawable: Drawable?,
        val progressDrawable: Drawable?
    )

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.P6, this, true)
        progressBar = findViewById(R.id.z5)
        tvProgressStatus = findViewById(R.id.Ll)
        tvSubtitle = findViewById(R.id.Ml)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.P6, this, true)
        progressBar = findViewById(R.id.z5)
        tvProgressStatus = findViewById(R.id.Ll)
        tvSubtitle = findViewById(R.id.Ml)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.P6, this, true)
        progressBar = findViewById(R.id.z5)
        tvProgressStatus = findViewById(R.id.Ll)
        tvSubtitle = findViewById(R.id.Ml)
    }

    private lateinit var progressBar: ProgressBar
    lateinit var tvProgressStatus: TextView
    lateinit var tvSubtitle: TextView
    private var statusStyles: Map<Int, ButtonStyle>? = null

    var currentStatus: Int = 0
        protected set

    private var statusText: CharSequence? = null
    private var buttonText: CharSequence? = null

    private var progressValue: Float = 0f

    private var backgroundDrawable: Drawable? = null
    private var progressDrawable: Drawable? = null

    // 根据状态设置button样式，而不是设置各自属性
    fun setButtonStatus(status: Int) {
        // A status with no entry in the map, or a call made before setProgressStatusList, changes
        // nothing, and currentStatus keeps its old value.
        statusStyles?.get(status)?.let {
            tvProgressStatus.setTextColor(it.textColor)
            tvSubtitle.setTextColor(it.subtitleTextColor)
            background = it.backgroundDrawable
            progressBar.progressDrawable = it.progressDrawable
            currentStatus = status
        }
    }

    /**
     * The fraction is truncated toward zero, so 49.9 shows as 49. The animate flag is passed on to
     * ProgressBar.setProgress.
     */
    open fun setProgress(@FloatRange(from = 0.0, to = 100.0) progress: Float, animate: Boolean = false) {
        progressBar.setProgress(progress.toInt(), animate)
    }

    /**
     * The map is stored by reference. Already applied styles are not re-applied until the next
     * setButtonStatus call.
     */
    fun setProgressStatusList(progressStateList: Map<Int, ButtonStyle>) {
        statusStyles = progressStateList
    }

    fun setProgressVisibility(visibility: Int) {
        progressBar.visibility = visibility
    }

    fun setSubtitle(subtitle: CharSequence?) {
        // Null or empty text uses GONE rather than INVISIBLE, so the subtitle takes no space in
        // the layout.
        if (subtitle.isNullOrEmpty()) {
            tvSubtitle.visibility = View.GONE
        } else {
            tvSubtitle.visibility = View.VISIBLE
            tvSubtitle.text = subtitle
        }
    }

    fun setText(text: CharSequence?) {
        tvProgressStatus.text = text
    }
}
