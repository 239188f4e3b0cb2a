package com.galtator.widget

import android.content.Context
import android.util.AttributeSet
import com.galtator.R
import com.galtator.pro.view.ProgressButton

/**
 * The app-update download button: a [ProgressButton] that shows the state of one download.
 * Status codes: 0 not started, 1 finished, 2 paused, 3 downloading, 4 pending, 5 failed.
 */
class DownloadProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ProgressButton(context, attrs, defStyleAttr) {

    /**
     * Records the status and shows its label. While downloading (3) the caller sets the percentage
     * text itself.
     */
    fun setStatus(status: Int) {
        currentStatus = status
        setButtonStatus(status)
        when (status) {
            1 -> setText(context.getString(R.string.download_status_install))
            2 -> setText(context.getString(R.string.download_status_paused))
            4 -> setText(context.getString(R.string.download_status_pending))
            5 -> setText(context.getString(R.string.download_status_retry))
        }
    }

    /** Back to the state before any download: status 0, no progress. */
    fun resetButton() {
        currentStatus = 0
        setProgress(0f)
        setText(context.getString(R.string.download_status_pending))
    }
}
