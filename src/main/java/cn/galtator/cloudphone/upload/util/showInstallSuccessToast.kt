/*
 * Shows the install-success toast only for a non-null response with code 200; any other code or a
 * null response shows nothing.
 */
package cn.galtator.cloudphone.upload.util

import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.upload.util.bean.Task
import com.blankj.utilcode.util.ToastUtils
import com.galtator.MainApplication
import com.galtator.R

suspend fun showInstallSuccessToast(response: BaseResponseV2<List<Task>>?) {
    response?.takeIf { it.code == 200 }?.let {
        ToastUtils.showShort(
            MainApplication.getInstance()
                .resources.getString(R.string.install_success)
        )
    }
}
