package cn.galtator.cloudphone.cloudspace

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.galtator.cloudphone.service.ServiceProvider
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.StorageDataV2
import cn.galtator.cloudphone.service.vo.AppItem
import cn.galtator.cloudphone.service.vo.BatchCloudFileInfoRequest
import cn.galtator.cloudphone.service.vo.CloudFileEntity
import cn.galtator.cloudphone.service.vo.CloudFileFolderEntity
import cn.galtator.cloudphone.service.vo.CloudFileInfoRequest
import cn.galtator.cloudphone.service.vo.InstallReq
import cn.galtator.cloudphone.service.vo.MoveFolderRequest
import cn.galtator.cloudphone.service.vo.BaseResponse

class CloudSpaceViewModel : ViewModel() {
    sealed class StorageState {
        data class Success(val data: StorageDataV2? = null) : StorageState()
        data class Error(val message: String? = null) : StorageState()
    }

    /**
     * The LiveData is created on first access to storageInfo, which delegates to this holder.
     */
    private val storageInfoHolder = lazy { MutableLiveData<StorageState>() }

    val storageInfo: MutableLiveData<StorageState> by storageInfoHolder

    /**
     * Results are posted with postValue, so this can run off the main thread.
     */
    suspend fun getCloudSpaceInfo(): StorageState {
        var errorMessage: String? = null
        val res = vmosHttpRequest<BaseResponseV2<StorageDataV2>> {
            request { ServiceProvider.cloudService.getRenewStorageInfo() }
            onError {
                errorMessage = it.message
                storageInfo.postValue(StorageState.Error(it.message))
            }
        }
        // A null result or a non-ok response both post Error; a null result carries the request error's message.
        // The posted state is returned too: the LiveData holds it only once the main thread has run the post.
        val state = if (res != null && res.isOk()) StorageState.Success(res.data) else StorageState.Error(res?.msg ?: errorMessage)
        storageInfo.postValue(state)
        return state
    }

    /**
     * Whether the user holds bought extra storage; Expanded carries its size and expiry.
     */
    sealed class ExpandState {
        data class Expanded(val storageData: StorageDataV2? = null) : ExpandState()
        data object NotExpanded : ExpandState()
    }

    val expandState = MutableLiveData<ExpandState>()

    /**
     * Loads the bought storage and posts Expanded when the server reports some, else NotExpanded.
     */
    suspend fun loadCloudSpaceInfo() {
        val state = getCloudSpaceInfo()
        val data = (state as? StorageState.Success)?.data
        expandState.postValue(
            if (data != null && data.storageSize > 0) ExpandState.Expanded(data) else ExpandState.NotExpanded
        )
    }

    suspend fun deleteFiles(files: List<CloudFileEntity>): BaseResponse? =
        vmosHttpRequest<BaseResponse> {
            request { deleteUploadFiles(files.map { it.fileId }) }
        }

    suspend fun moveFiles(fileIds: List<Int>, folder: CloudFileFolderEntity): BaseResponseV2<Unit>? =
        vmosHttpRequest<BaseResponseV2<Unit>> {
            request { moveFile(MoveFolderRequest(folder.directoryId, fileIds)) }
        }

    /**
     * One file takes the new name as it is; several get "name(1)", "name(2)"…; each keeps its own
     * extension.
     */
    suspend fun renameFiles(files: List<CloudFileEntity>, name: String): BaseResponse? {
        val renamed = files.mapIndexed { index, file ->
            val originalName = file.fileName.orEmpty()
            val extension = originalName.lastIndexOf('.').takeIf { it > 0 }?.let { originalName.substring(it) }.orEmpty()
            val newName = if (files.size == 1) "$name$extension" else "$name(${index + 1})$extension"
            CloudFileInfoRequest(file.fileId, newName)
        }
        return vmosHttpRequest<BaseResponse> {
            request { renameFile(BatchCloudFileInfoRequest(renamed)) }
        }
    }

    suspend fun installApp(item: AppItem, padCodes: List<String>): BaseResponseV2<List<AppItem>>? =
        vmosHttpRequest<BaseResponseV2<List<AppItem>>> {
            request { installAppsFromCloudFile(InstallReq(item.appName, item.appPackage, item.appId, padCodes))!! }
        }
}
