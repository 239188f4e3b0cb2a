/*
 * Sends install or download tasks for cloud files to cloud phones and, on success, saves the
 * returned task ids in preferences, grouped by file id. The uploadTaskInfo preference holds a JSON
 * list of groups that is read, extended and written back on each success. Pre-install is a
 * separate single request that shows the same toast on success.
 */
package cn.galtator.cloudphone.cloudspace

import cn.galtator.cloudphone.helper.PreferenceHelper
import cn.galtator.cloudphone.service.request
import cn.galtator.cloudphone.service.vo.AddTaskRequest
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.CloudFileEntity
import cn.galtator.cloudphone.service.vo.PreReq
import cn.galtator.cloudphone.upload.util.bean.Task
import cn.galtator.cloudphone.upload.util.bean.UploadTaskGroup
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.reflect.TypeToken
import com.galtator.MainApplication
import com.galtator.R
import com.galtator.bean.cvm.CloudVM
import com.galtator.utils.JsonUtils

object CloudFileInstallOrDownloadHelper {

    const val TAG = "CloudFileInstallOrDownloadHelper"

    /**
     * 批量安装/下载文件
     * @param taskContentList 安装/下载文件内容
     * @param vmList 安装/下载目标云机列表
     * @param type 安装/下载类型
     * @param currentSelectedItem 请求成功后需要更新状态的云文件，可为空
     */
    suspend fun installOrDownloadToRemote(
        taskContentList: List<TaskContent>,
        vmList: List<CloudVM>,
        type: Int,
        currentSelectedItem: List<CloudFileEntity>?
    ): BaseResponseV2<List<Task>> {
        // Builds one entry for every pairing of phone and task content, so 3 phones and 2 contents
        // give 6 entries, each with the phone's addressing fields, the type and the content as
        // JSON.
        val taskList = mutableListOf<AddTaskRequest.DataBean>()
        taskList.addAll(
            vmList.flatMap { vm ->
                taskContentList.map { taskContent ->
                    AddTaskRequest.DataBean(
                        vm.deviceIp,
                        vm.equipmentId,
                        vm.padCode,
                        vm.padIp,
                        vm.padSn,
                        type,
                        JsonUtils.toJson(taskContent)
                    )
                }
            }
        )
        // All entries go in one request, and the result is returned to the caller whether or not
        // it succeeded.
        val result = request { addPadTaskByJiGuang(AddTaskRequest().apply { this.taskList = taskList }) }
        // On failure nothing is toasted, marked or saved.
        if (result.isOk()) {
            ToastUtils.showShort(MainApplication.getInstance().resources.getString(R.string.N7))
            // update the status of the selected cloud files
            currentSelectedItem?.forEach { it.status = 70010 }
            // save the new task ids grouped by file id
            val taskInfo = result.data
            // A null or empty task list leaves the saved groups untouched.
            if (!taskInfo.isNullOrEmpty()) {
                // Parses each returned task's content back from JSON, so the file id can be read
                // from the server's reply.
                val taskContentList = taskInfo.map { taskResult ->
                    taskResult?.taskId to GsonUtils.fromJson(
                        taskResult?.taskContent,
                        TaskContent::class.java
                    )
                }
                val uploadTaskInfo = PreferenceHelper.getPreferences().getString("uploadTaskInfo", null)
                val gson = GsonUtils.getGson()
                // Missing or malformed saved JSON falls back to an empty list instead of throwing.
                val savedGroups: List<UploadTaskGroup>? = try {
                    gson.fromJson<List<UploadTaskGroup>>(
                        uploadTaskInfo,
                        object : TypeToken<List<UploadTaskGroup>>() {}.type
                    )
                } catch (e: Exception) {
                    null
                }
                val taskGroups = savedGroups?.toMutableList() ?: mutableListOf()
                // Adds each task id to the group with the same file id and creates the group if
                // none exists, so two tasks for file A and one for file B give two groups.
                taskContentList.forEach { pair ->
                    val group = taskGroups.firstOrNull { it.fileId == pair.second.fileId }
                        ?: UploadTaskGroup(ArrayList(), pair.second.fileId).also { taskGroups.add(it) }
                    group.taskIds.add(pair.first!!)
                }
                // Writes back the whole list, so earlier groups are kept next to the new ids.
                PreferenceHelper.getPreferences().putString("uploadTaskInfo", JsonUtils.toJson(taskGroups))
            }
        }
        return result
    }

    /**
     * Marks the file for pre-install on newly created cloud phones; the server's message is shown
     * either way.
     */
    suspend fun preInstall(entity: CloudFileEntity): BaseResponseV2<Unit> {
        // Only the file id is sent, and the toast appears only when the request succeeds.
        val result = request { addPreinstall2(PreReq(fileId = entity.fileId)) }
        if (result.isOk()) ToastUtils.showShort(MainApplication.getInstance().resources.getString(R.string.N7))
        return result
    }
}
