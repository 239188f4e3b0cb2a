/*
 * Resets the share labels to their not-sharing look, but only after the current VM, its id, the
 * share-check request and the fragment's `isShareSuspend` state all allow it; any failed step
 * returns without touching the views.
 */
package cn.galtator.cloudphone.activity.ball

import android.text.TextUtils
import android.widget.TextView
import cn.galtator.cloudphone.service.apiRequest
import com.galtator.R
import kotlin.jvm.internal.Ref

internal suspend fun refreshShareLabel(
    fragment: BallTab1Fragment,
    isSharing: Ref.IntRef,
    controlledLabel: TextView,
    sharedLabel: TextView,
    shareStatusLabel: TextView
) {
    // With no current VM there is nothing to check, so the labels keep their state.
    val mCurrVmNo = BallInfo.current()?.vm() ?: return
    val padCode = mCurrVmNo.equipmentId.toString()
    if (TextUtils.isEmpty(padCode)) return
    val response =
        apiRequest { checkShareRequest() }
    // A failed check leaves every label and `isSharing` unchanged.
    if (!response.isOk) return
    if (!fragment.isShareSuspend()) {
        // The caller's shared `IntRef` is set to 0 before the views are restyled.
        isSharing.element = 0
        controlledLabel.setBackgroundResource(R.drawable.N0)
        fragment.mBinding.summaryText.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.W3,
            0,
            0,
            0
        )
        fragment.mBinding.summaryText.setTextColor(fragment.resources.getColor(R.color.F))
        sharedLabel.background = null
        controlledLabel.setTextColor(fragment.resources.getColor(R.color.Z))
        sharedLabel.setTextColor(fragment.resources.getColor(R.color.s))
        shareStatusLabel.text = ""
    }
}
