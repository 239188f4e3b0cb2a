/*
 * Adapts the base progress button to file upload: six private integer status codes each map to a
 * ButtonStyle, and setStatus pairs that style with a label, a subtitle, a progress visibility and
 * an enabled flag for the status. Each of the three constructors shrinks both text views,
 * registers the same style map and starts the button in the uploading state. setProgress clamps
 * its input before passing it to the base class, then re-applies the style of the status the base
 * class reports as current. Because the codes are private, outside callers pass raw Int values to
 * setStatus.
 */
package cn.galtator.cloudphone.upload

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.galtator.R
import com.galtator.pro.view.ProgressButton
import com.britenia.ability.utils.ResourceUtils

// Button states
private const val STATUS_PREPARING = 10010
/**
 * In this file the values serve only as map keys and as when-branch labels, so only their
 * distinctness matters here, not their order or size.
 */
private const val STATUS_PUBLISH = 20010
private const val STATUS_UPLOAD_WAITING = 30010
private const val STATUS_UPLOADING = 40010
private const val STATUS_PAUSED = 60010
private const val STATUS_COMPLETED = 70010

@SuppressLint("ViewConstructor")
class AppUploadProgressButton : ProgressButton {

    @SuppressLint("SetTextI18n")
    constructor(context: Context) : super(context) {
        // Every constructor repeats these two sizes, the style map and the initial status, so a
        // change must be copied into all three or buttons built through different constructors
        // will look different.
        tvProgressStatus.textSize = 10f
        tvSubtitle.textSize = 8f
        // Each ButtonStyle takes two color lists and two drawables, with null where a status
        // supplies none: PREPARING and PUBLISH fill the third slot, UPLOADING, WAITING and PAUSED
        // fill the fourth, and COMPLETED fills neither. UPLOADING and WAITING share a drawable and
        // differ only in the second color list (WHITE versus TRANSPARENT). PUBLISH's argb(255,
        // 255, 255, 255) is opaque white, the same value as Color.WHITE.
        setProgressStatusList(
            mapOf(
                STATUS_PREPARING to 
                    ProgressButton.ButtonStyle(
                        ColorStateList.valueOf(Color.WHITE),
                        ColorStateList.valueOf(Color.WHITE),
                        ResourceUtils.getDrawable(R.drawable.bg_upload_button_preparing),
                        null
                    ),
                STATUS_UPLOADING to 
                    ProgressButton.ButtonStyle(
                        ColorStateList.valueOf(Color.WHITE),
                        ColorStateList.valueOf(Color.WHITE),
                        null,
                        ResourcesCompat.getDrawable(context.resources, R.drawable.bg_upload_button_progress, context.theme)
                    ),
                STATUS_UPLOAD_WAITING to 
                    ProgressButton.ButtonStyle(
                        ColorStateList.valueOf(Color.WHITE),
                        ColorStateList.valueOf(Color.TRANSPARENT),
                        null,
                        ResourcesCompat.getDrawable(context.resources, R.drawable.bg_upload_button_progress, context.theme)
                    ),
                STATUS_PAUSED to 
                    ProgressButton.ButtonStyle(
                        ColorStateList.valueOf(Color.WHITE),
                        ColorStateList.valueOf(Color.TRANSPARENT),
                        null,
                        ResourcesCompat.getDrawable(context.resources, R.drawable.bg_upload_button_paused, context.theme)
                    ),
                STATUS_PUBLISH to
                        ProgressButton.ButtonStyle(
                            ColorStateList.valueOf(Color.WHITE),
                            ColorStateList.valueOf(Color.argb(255, 255, 255, 255)),
                            ResourceUtils.getDrawable(R.drawable.bg_upload_button_publish),
                            null
                        ),

                STATUS_COMPLETED to 
                    ProgressButton.ButtonStyle(
                        ColorStateList.valueOf(ResourceUtils.getColor(R.color.upload_button_completed_text)),
                        ColorStateList.valueOf(Color.TRANSPARENT),
                        null,
                        null
                    )
            )
        )
        // This runs after the map is registered, so setButtonStatus gets a status that already has
        // a style. A new button therefore shows the uploading label, with progress visible and the
        // button enabled.
        setStatus(STATUS_UPLOADING)

    }


    @SuppressLint("SetTextI18n")
    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : super(context, attrs) {
        tvProgressStatus.textSize = 10f
        tvSubtitle.textSize = 8f
        // This is the same style map as in the one-argument constructor and must stay identical to
        // it.
        setProgressStatusList(
            mapOf(
                STATUS_PREPARING to
                        ProgressButton.ButtonStyle(
                            ColorStateList.valueOf(Color.WHITE),
                            ColorStateList.valueOf(Color.WHITE),
                            ResourceUtils.getDrawable(R.drawable.bg_upload_button_preparing),
                            null
                        ),
                STATUS_UPLOADING to
                        ProgressButton.ButtonStyle(
                            ColorStateList.valueOf(Color.WHITE),
                            ColorStateList.valueOf(Color.WHITE),
                            null,
                            ResourcesCompat.getDrawable(context.resources, R.drawable.bg_upload_button_progress, context.theme)
                        ),
                STATUS_UPLOAD_WAITING to
                        ProgressButton.ButtonStyle(
                            ColorStateList.valueOf(Color.WHITE),
                            ColorStateList.valueOf(Color.TRANSPARENT),
                            null,
                            ResourcesCompat.getDrawable(context.resources, R.drawable.bg_upload_button_progress, context.theme)
                        ),
                STATUS_PAUSED to
                        ProgressButton.ButtonStyle(
                            ColorStateList.valueOf(Color.WHITE),
                            ColorStateList.valueOf(Color.TRANSPARENT),
                            null,
                            ResourcesCompat.getDrawable(context.resources, R.drawable.bg_upload_button_paused, context.theme)
                        ),
                STATUS_PUBLISH to
                        ProgressButton.ButtonStyle(
                            ColorStateList.valueOf(Color.WHITE),
                            ColorStateList.valueOf(Color.argb(255, 255, 255, 255)),
                            ResourceUtils.getDrawable(R.drawable.bg_upload_button_publish),
                            null
                        ),

                STATUS_COMPLETED to
                        ProgressButton.ButtonStyle(
                            ColorStateList.valueOf(ResourceUtils.getColor(R.color.upload_button_completed_text)),
                            ColorStateList.valueOf(Color.TRANSPARENT),
                            null,
                            null
                        )
            )
        )
        // This puts the button in the same initial uploading state as the other constructors.
        setStatus(STATUS_UPLOADING)
    }

    @SuppressLint("SetTextI18n")
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr) {
        tvProgressStatus.textSize = 10f
        tvSubtitle.textSize = 8f
        // This is the same style map again; all three copies must be edited together.
        setProgressStatusList(
            mapOf(
                STATUS_PREPARING to
                        ProgressButton.ButtonStyle(
                            ColorStateList.valueOf(Color.WHITE),
                            ColorStateList.valueOf(Color.WHITE),
                            ResourceUtils.getDrawable(R.drawable.bg_upload_button_preparing),
                            null
                        ),
                STATUS_UPLOADING to
                        ProgressButton.ButtonStyle(
                            ColorStateList.valueOf(Color.WHITE),
                            ColorStateList.valueOf(Color.WHITE),
                            null,
                            ResourcesCompat.getDrawable(context.resources, R.drawable.bg_upload_button_progress, context.theme)
                        ),
                STATUS_UPLOAD_WAITING to
                        ProgressButton.ButtonStyle(
                            ColorStateList.valueOf(Color.WHITE),
                            ColorStateList.valueOf(Color.TRANSPARENT),
                            null,
                            ResourcesCompat.getDrawable(context.resources, R.drawable.bg_upload_button_progress, context.theme)
                        ),
                STATUS_PAUSED to
                        ProgressButton.ButtonStyle(
                            ColorStateList.valueOf(Color.WHITE),
                            ColorStateList.valueOf(Color.TRANSPARENT),
                            null,
                            ResourcesCompat.getDrawable(context.resources, R.drawable.bg_upload_button_paused, context.theme)
                        ),
                STATUS_PUBLISH to
                        ProgressButton.ButtonStyle(
                            ColorStateList.valueOf(Color.WHITE),
                            ColorStateList.valueOf(Color.argb(255, 255, 255, 255)),
                            ResourceUtils.getDrawable(R.drawable.bg_upload_button_publish),
                            null
                        ),

                STATUS_COMPLETED to
                        ProgressButton.ButtonStyle(
                            ColorStateList.valueOf(ResourceUtils.getColor(R.color.upload_button_completed_text)),
                            ColorStateList.valueOf(Color.TRANSPARENT),
                            null,
                            null
                        )
            )
        )
        // This puts the button in the same initial uploading state as the other constructors.
        setStatus(STATUS_UPLOADING)
    }


    // Negative progress values are clamped to 0
    override fun setProgress(
        progress: Float,
        animate: Boolean
    ) {
        // A negative value is raised to zero before the base class sees it, for example -0.5f
        // becomes 0f, while 0.3f passes through unchanged. The animate flag is forwarded as given.
        super.setProgress(maxOf(progress, 0f),  animate)
        // This re-applies the style of the current status after every progress change. The label,
        // subtitle and enabled flag are not reset, because only setStatus sets them.
        setButtonStatus(currentStatus)
    }


    /**
     * The style is applied first, then the branch for the status sets the rest. PREPARING has a
     * style but no branch, so only its style changes and the previous label, subtitle, visibility
     * and enabled flag remain. A code with no branch likewise changes nothing beyond what
     * setButtonStatus does.
     */
    fun setStatus(status: Int) {
        setButtonStatus(status)
        when (status) {
            STATUS_UPLOADING -> {
                setProgressVisibility(View.VISIBLE)
                setText(resources.getString(R.string.upload_button_uploading))
                setEnabled(true)
                setSubtitle(null)
            }
            // This matches UPLOADING except for the label; the visual difference comes from the
            // style's second color list.
            STATUS_UPLOAD_WAITING -> {
                setProgressVisibility(View.VISIBLE)
                setText(resources.getString(R.string.upload_button_waiting))
                setEnabled(true)
                setSubtitle(null)
            }
            STATUS_PAUSED -> {
                setProgressVisibility(View.VISIBLE)
                setText(context.getString(R.string.upload_button_paused))
                setEnabled(true)
                setSubtitle(null)
            }
            // COMPLETED is the only branch that hides progress and disables the button. It does
            // not call setText, so the label from the previous status stays shown.
            STATUS_COMPLETED -> {
                setProgressVisibility(View.GONE)
                setEnabled(false)
                setSubtitle(null)
            }
            // PUBLISH is the only status that sets a non-null subtitle. Moving from it to
            // UPLOADING, WAITING, PAUSED or COMPLETED clears the subtitle, but moving to PREPARING
            // keeps it.
            STATUS_PUBLISH -> {
                setProgressVisibility(View.VISIBLE)
                setText(context.getString(R.string.upload_button_publish))
                setEnabled(true)
                setSubtitle(context.getString(R.string.upload_button_publish_subtitle))
            }
        }
    }
}
