/*
 * Refreshes the share entry in BallTab1Fragment from the server. If there is no equipment id, or
 * the share info comes back with no data, it sets inShare to 0 and clears the entry. If data is
 * returned, it sets inShare to 1 and shows the entry built from the response. View updates are
 * switched to Dispatchers.Main, while the request runs in the caller's coroutine context.
 */
package cn.galtator.cloudphone.activity.ball

import android.text.TextUtils
import android.widget.RelativeLayout
import android.widget.TextView
import cn.galtator.cloudphone.service.apiRequest
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun showCustomMessageDialogStep1(
    inShare: Ref.IntRef,
    mTxtShareLink: TextView,
    mTxtAdbTitle: TextView,
    fragment: BallTab1Fragment,
    mCopy: TextView,
    mRelDeviceShareFrameLayout: RelativeLayout,
) {
    fragment.apply {

        // A missing link anywhere in the current device's VM chain is treated as having no share.
        if (DeviceInfo.current == null ||
            DeviceInfo.current?.cloudVm == null ||
            DeviceInfo.current?.cloudVm?.equipmentId == null ||
            TextUtils.isEmpty(DeviceInfo.current?.cloudVm?.equipmentId.toString())
        ) {
            inShare.element = 0
            withContext(Dispatchers.Main) {
                clearShareEntry(mTxtShareLink, mTxtAdbTitle, fragment, mCopy)
            }
            return
        }
        val baseResponseV2 = apiRequest {
            getShareInfo(DeviceInfo.current?.cloudVm?.equipmentId)
        }
        // A failed response leaves both inShare and the views unchanged.
        if (baseResponseV2.isOk()) {
            if (baseResponseV2.data == null) {
                inShare.element = 0
                withContext(Dispatchers.Main) {
                    clearShareEntry(mTxtShareLink, mTxtAdbTitle, fragment, mCopy)
                }
            } else {
                inShare.element = 1
                withContext(Dispatchers.Main) {
                    showShareEntry(
                        mTxtAdbTitle,
                        mTxtShareLink,
                        fragment,
                        mCopy,
                        baseResponseV2,
                        mRelDeviceShareFrameLayout
                    )
                }
            }
        }
    }

}
