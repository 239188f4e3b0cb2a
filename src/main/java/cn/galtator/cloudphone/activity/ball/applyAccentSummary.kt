package cn.galtator.cloudphone.activity.ball

import com.galtator.R
import com.galtator.databinding.DialogFloatBallTab1Binding

/**
 * Applies the accent-colored summary state: shows the accent icon and sets the accent text color.
 */
fun applyAccentSummary(fragment: BallTab1Fragment) {
    val viewBinding = fragment.mBinding as DialogFloatBallTab1Binding
    // Zeros leave the top, right and bottom slots without a drawable, so only the left icon shows.
    viewBinding.layLocalShare.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_summary_accent, 0, 0, 0)
    viewBinding.layLocalShare.setTextColor(fragment.resources.getColor(R.color.summary_accent))
}
