/*
 * Wraps CloudService lookups of SMS and email services and of their types, each taking its account
 * from the dialog's getAccount(). The suspend fetch methods return the BaseResponseV2 unchanged.
 * Three extension helpers act on the dialog: one loads a type list, and two show a toast. All
 * three call hideLoading.
 */
package cn.galtator.cloudphone.widget

import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.EmailService
import cn.galtator.cloudphone.service.vo.EmailType
import com.blankj.utilcode.util.ToastUtils
import com.galtator.R

class VerificationServiceDialog {

    private suspend fun fetchSmsServiceList(cloudService: CloudService, context: VerificationServiceDialog): BaseResponseV2<List<EmailService>> {
        // The two trailing arguments are passed as null. fetchSmsTypeList does the same.
        val response = cloudService.getSmsServiceList(context.getAccount(), null, null)
        return response
    }

    private suspend fun fetchEmailServiceList(cloudService: CloudService, context: VerificationServiceDialog): BaseResponseV2<List<EmailService>> {
        val response = cloudService.getEmailServiceList(context.getAccount())
        return response
    }

    private suspend fun fetchSmsTypeList(
        cloudService: CloudService,
        serviceId: String,
        context: VerificationServiceDialog
    ): BaseResponseV2<List<EmailType>> {
        val response = cloudService.getSmsTypeList(serviceId, context.getAccount(), null, null)
        return response
    }

    private suspend fun fetchEmailTypeList(
        cloudService: CloudService,
        serviceId: Int?,
        context: VerificationServiceDialog,
        emailType: String
    ): BaseResponseV2<List<EmailType>> {
        // serviceId may be null, and it is passed on unchanged.
        val response = cloudService.getEmailTypeByType(serviceId, context.getAccount(), emailType)
        return response
    }

    private fun VerificationServiceDialog.applyEmailTypes(typeList: List<EmailType>) {
        hideLoading()
        // The list goes to countries() first, then selectedCountry() runs, and only then does the
        // adapter receive it.
        countries(typeList)
        selectedCountry()
        getAdapter().setNewData(typeList)
    }

    private fun VerificationServiceDialog.showErrorToast() {
        ToastUtils.armdevice_ax(resources.getString(R.string.request_failed))
        hideLoading()
    }

    private fun VerificationServiceDialog.showExceptionToast(e: Exception) {
        // If the message is null, toString() yields the text "null", so the toast reads "null".
        ToastUtils.armdevice_ax(e.message.toString())
        hideLoading()
    }

}
