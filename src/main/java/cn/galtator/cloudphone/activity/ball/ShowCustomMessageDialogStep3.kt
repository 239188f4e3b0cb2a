/*
 * Fetches the share UUID and, once the request succeeds, restyles BallTab1Fragment's share
 * controls to match isShareSuspend(). The guards return early, changing nothing, when the current
 * device, its cloud VM or its equipment id is missing, or when the request fails. The suspended
 * branch sets inShare to 1, highlights mTxtAdbTitle, builds the share link from the response token
 * and makes the frame copy that link. The other branch sets inShare to 0, highlights mSwitchADB,
 * blanks the link and removes the click listener.
 */
package cn.galtator.cloudphone.activity.ball

import android.annotation.SuppressLint
import android.text.TextUtils
import android.widget.RelativeLayout
import android.widget.TextView
import cn.galtator.cloudphone.service.apiRequest
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.clickWithTrigger
import com.galtator.R
import com.galtator.databinding.DialogFloatBallTab1Binding
import kotlin.jvm.internal.Ref

@SuppressLint("SetTextI18n")
suspend fun showCustomMessageDialogStep3(
    fragment:BallTab1Fragment,
    inShare:Ref.IntRef,
    mTxtAdbTitle:TextView,
    mSwitchADB:TextView,
    mTxtShareLink:TextView,
    mRelDeviceShareFrameLayout:RelativeLayout,
) {
    fragment.apply {
        if (DeviceInfo.current == null) {
            return
        }
        if (DeviceInfo.current?.cloudVm == null) {
            return
        }
        if (DeviceInfo.current?.cloudVm?.equipmentId == null) {
            return
        }
        if (TextUtils.isEmpty(DeviceInfo.current?.cloudVm?.equipmentId.toString())) {
            return
        }
        // This request must succeed before any view is touched; otherwise inShare keeps whatever
        // value it already had.
        val baseResponseV2 = apiRequest { fetchShareUuid() }
        if (!baseResponseV2.isOk()) {
            return
        }
        val flag = isShareSuspend()
        if (flag) {
            // The two branches swap background and text colours between mTxtAdbTitle and
            // mSwitchADB, so each state gives the background to only one of the two labels.
            inShare.element = 1
            val summaryText =  (mBinding as DialogFloatBallTab1Binding).summaryText
            summaryText.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.X3,
                0,
                0,
                0
            );
            summaryText.setTextColor(resources.getColor(R.color.f))
            mTxtAdbTitle.setBackgroundResource(R.drawable.N0);
            mSwitchADB.background = null
            mTxtAdbTitle.setTextColor(resources.getColor(R.color.Z));
            mSwitchADB.setTextColor(resources.getColor(R.color.s));
            mTxtShareLink.text ="https://cloud.example/screen/share/${baseResponseV2.token}";
            // Copies the share link to the clipboard
            mRelDeviceShareFrameLayout.clickWithTrigger{ view ->
                ClipboardUtils.copyText(mTxtShareLink.text)
                ToastUtils.showShort(R.string.u7);
            }
        } else {
            inShare.element = 0
            val summaryText =  (mBinding as DialogFloatBallTab1Binding).summaryText
            summaryText.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.W3,
                0,
                0,
                0
            );
            summaryText.setTextColor(resources.getColor(R.color.F))
            mSwitchADB.setBackgroundResource(R.drawable.N0);
            mTxtAdbTitle.background = null
            mSwitchADB.setTextColor(resources.getColor(R.color.Z));
            mTxtAdbTitle.setTextColor(resources.getColor(R.color.s));
            mTxtShareLink.text =""
            // Clearing the listener keeps the frame from copying the now-empty link.
            mRelDeviceShareFrameLayout.setOnClickListener(null)
        }
    }
}
