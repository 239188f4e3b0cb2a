package cn.galtator.cloudphone.upload.util

import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.upload.util.bean.Task
import com.blankj.utilcode.util.ToastUtils
import com.galtator.MainApplication
import com.galtator.R

/** Shows a toast when the auto-install request came back with code 200. */
internal fun showAutoInstallResult(response: BaseResponseV2<List<Task>>?) {
    // A null response or any code other than 200 shows nothing, so failures pass silently here.
    if (response != null && response.code == 200) {
        ToastUtils.showShort(
            MainApplication.instance().resources.getString(R.string.auto_install_submitted)
        )
    }
}
