package cn.galtator.cloudphone.activity.ball

import com.galtator.R
import com.galtator.databinding.DialogFloatBallTab1Binding

/**
 * Applies the plain summary state: shows the plain icon and sets the plain text color.
 */
fun applyPlainSummary(fragment: BallTab1Fragment) {
    val viewBinding = fragment.mBinding as DialogFloatBallTab1Binding
    // Zeros clear the top, right and bottom drawables, so only the left icon shows.
    viewBinding.layLocalShare.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_summary_plain, 0, 0, 0)
    viewBinding.layLocalShare.setTextColor(fragment.resources.getColor(R.color.summary_plain))
}
