/*
 * On a failed request, hides the loading indicator and toasts the failure's message.
 */
package cn.galtator.cloudphone.box

import cn.galtator.cloudphone.service.ApiResult
import com.blankj.utilcode.util.ToastUtils

fun BoxManagerFragment.showRenameError(error: ApiResult.Failure) {
            dismissLoading()
            ToastUtils.showShort(error.message)
        }
