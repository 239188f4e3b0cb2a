/*
 * Splits loading the provider's email services into a suspend fetch and result handlers. Each
 * handler hides the loading indicator, whether it shows the list, a loaded notice or an error.
 */
package cn.galtator.cloudphone.widget

import cn.galtator.cloudphone.service.ApiService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.EmailService
import com.blankj.utilcode.util.ToastUtils
import com.galtator.R

internal suspend fun VerificationServiceDialog.requestEmailServices(service: ApiService): BaseResponseV2<List<EmailService>> {
    return service.emailServiceList(provider)
}

/**
 * Hands the same list to setEmailServices on the dialog and to the list adapter, so both get
 * identical data.
 */
internal fun VerificationServiceDialog.showEmailServices(list: List<EmailService>) {
    hideLoading()
    setEmailServices(list)
    emailServiceListAdapter.setList(list)
}

internal fun VerificationServiceDialog.showEmailServicesLoaded() {
    ToastUtils.showShort(resources.getString(R.string.Gk))
    hideLoading()
}

internal fun VerificationServiceDialog.showEmailServicesError(e: Exception) {
    ToastUtils.showShort(e.message.toString())
    hideLoading()
}
