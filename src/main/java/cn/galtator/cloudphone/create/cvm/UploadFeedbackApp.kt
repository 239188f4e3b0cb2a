/*
 * Uploads the selected feedback APK files to object storage and then reports each APK's name and
 * package name to the server. It first fetches the storage settings. If the data, bucket, endpoint
 * or STS server is missing, it logs the problem, shows the oss_info_error string and stops before
 * any upload. It then uploads each file and calls onSuccess with the upload results, and only when
 * the report request is OK.
 */
package cn.galtator.cloudphone.create.cvm

import cn.galtator.cloudphone.service.ServiceHolder
import cn.galtator.cloudphone.service.requestV2
import cn.galtator.cloudphone.service.serviceCall
import cn.galtator.cloudphone.service.vo.GetOssInfoResponse
import cn.galtator.cloudphone.service.vo.GlideSupportSelectableItemInfo
import cn.galtator.cloudphone.service.vo.LocationApkInfo
import cn.galtator.cloudphone.upload.FileUploadManager

import com.blankj.utilcode.util.ToastUtils
import com.tencent.mars.xlog.Log
import com.galtator.MainApplication
import com.galtator.R

import java.io.File

private suspend fun uploadFeedbackAppFiles(
    list: List<GlideSupportSelectableItemInfo>,
    onSuccess: (List<String>) -> Unit
) {
    val ossInfo: GetOssInfoResponse? = serviceCall {
        request { ServiceHolder.api.getOssInfo() }
    }
    // 提前检查，及时返回错误提示
    if (ossInfo?.data == null || ossInfo.data?.bucket.isNullOrEmpty()
        || ossInfo.data?.endpoint.isNullOrEmpty() || ossInfo.data?.stsServer.isNullOrEmpty()
    ) {
        Log.i("FileUploadManage", "oss info is error $ossInfo")
        ToastUtils.armdevice_at(
            MainApplication.instance.resources.getString(R.string.oss_info_error)
        )
        return
    }
    // Only the first configuration fetched is cached, so later calls leave an existing ossConfig
    // unchanged.
    if (FileUploadManager.ossConfig == null) {
        FileUploadManager.ossConfig = ossInfo.data
    }

    val filePathList = list.map { itemInfo ->
        val file = File(itemInfo.filePath)
        val filePath = FileUploadManager.uploadFile(ossInfo.data?.bucket ?: "", file).toString()
        filePath
    }.toList()
    // The display name is fileName with ".apk" removed, so "chat.apk" becomes "chat". replace
    // removes every occurrence of ".apk", not only a trailing one.
    val apkInfoList = list.map { itemInfo ->
        LocationApkInfo(
            itemInfo.fileName.replace(".apk", ""), itemInfo.packageName
        )
    }
    val response = requestV2(false) { uploadFeedbackApps(true, apkInfoList) }
    // If the report is not OK, onSuccess is not called and nothing is shown from here.
    if (response.isOk()) {
        onSuccess(filePathList)
    }
}
