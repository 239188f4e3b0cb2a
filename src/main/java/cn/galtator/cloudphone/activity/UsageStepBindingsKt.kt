/*
 * Fills one usage-step row with a locale-formatted number and title and description strings. By
 * default the number is wrapped in a format string. With showCircleBadge set, the number is shown
 * bare in a round, centered badge, and the row's padding is cleared.
 */
package cn.galtator.cloudphone.activity

import android.view.Gravity
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import com.galtator.R
import com.galtator.databinding.ItemVerificationUsageStepBinding
import java.text.NumberFormat
import kotlin.math.roundToInt

internal fun ItemVerificationUsageStepBinding.bindUsageStep(
    number: Int,
    title: Int,
    description: Int,
    showCircleBadge: Boolean = false,
) {
    val formattedNumber = NumberFormat.getIntegerInstance().format(number)
    numberView.text = if (showCircleBadge) {
        formattedNumber
    } else {
        root.context.getString(R.string.ED, formattedNumber)
    }
    titleText.setText(title)
    descText.setText(description)

    if (showCircleBadge) {
        // The badge is 22dp: at a density of 3.0 it is 66 px wide and tall, with a 33 px end
        // margin.
        val badgeSize = (22 * root.resources.displayMetrics.density).roundToInt()
        numberView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            width = badgeSize
            height = badgeSize
            marginEnd = badgeSize / 2
        }
        numberView.setBackgroundResource(R.drawable.oh)
        numberView.gravity = Gravity.CENTER
        root.setPaddingRelative(0, 0, 0, 0)
    }
}
