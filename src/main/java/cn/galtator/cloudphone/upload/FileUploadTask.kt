/*
 * Holds the state of one file upload: the local source file, its cloud entity, the target cloud
 * VMs and a numeric status code. LiveData fields for type, auto-install flag, file type and
 * progress let the UI observe the task. Setting filePath also sets file and stores its absolute
 * path, and fileMd5 hashes that file on first read and caches the result in fileMD5. start passes
 * the task itself to uploadTaskToService and returns the same instance. itemType lets the task sit
 * in a multi-type list adapter.
 */
package cn.galtator.cloudphone.upload

import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData

import cn.galtator.cloudphone.service.vo.CloudFileEntity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.galtator.bean.cvm.CloudVM
import com.britenia.ability.utils.FileUtils

import java.io.File

/**
 * 上传的数据类
 */
@Keep
data class FileUploadTask(
    val taskName: String? = null,    //任务名称
    var taskType : MutableLiveData<Int>,   //任务类型
    var cloudFile: CloudFileEntity? = null,
    var targetCvmList: MutableList<CloudVM>? = mutableListOf(),  //文件的上传目标
    var status : Int =UPLOAD_STATUS_PENDING,  //文件的上传状态
    var autoInstall: MutableLiveData<Boolean> = MutableLiveData(false),      // 文件是否自动安装
    var fileMD5 : String? = null,
    var isExist : Boolean = false,  // 该文件是否存在
    var userFile : String? = null, // 选择需要上传的目标文件
    var folderId : String? = null, // 当前上传所在文件夹
    override val itemType: Int = 1) : MultiItemEntity {

    companion object{
        const val UPLOAD_STATUS_PENDING = 40010   //等待
        const val UPLOAD_STATUS_UPLOADING = 30010 //上传中
        const val UPLOAD_STATUS_PAUSE = 60010 //暂停中
        const val UPLOAD_STATUS_REMOVE = 50010 //移除
        const val UPLOAD_STATUS_ERROR = 20010 //上传错误
        const val UPLOAD_STATUS_SUCCESS = 10010  //上传成功
        const val UPLOAD_STATUS_INSTALLING = 70010  //正在安装

        @Retention(AnnotationRetention.SOURCE)
        @Target(AnnotationTarget.TYPE_PARAMETER,AnnotationTarget.VALUE_PARAMETER )
        annotation class TypeParamAnnotation()

        @Retention(AnnotationRetention.SOURCE)
        @Target(AnnotationTarget.TYPE_PARAMETER,AnnotationTarget.VALUE_PARAMETER )
        annotation class ParamAnnotation()

    }
    /**
     * 不参与序列化
     */
    @Transient
    var file: File? = null
    /**
     * These body properties, from file through createTime, are outside the data class constructor,
     * so equals, hashCode and copy ignore them and a copy gets fresh defaults.
     */
    var fileId: Long? = null
    var filePath: String? = null
        set(value) {
            // A null value leaves file unchanged, so the field takes the previous file's absolute
            // path; setting "/sdcard/a.apk" and then null keeps "/sdcard/a.apk".
            if (value != null) {
                file = File(value)
            }
            field = file?.absolutePath
        }
    var fileSize: Long = 0L
    var fileType : MutableLiveData<Int> = MutableLiveData<Int>(1)
    val fileMd5: String
        get() {
            // A null or empty value makes this read hash the whole file on the calling thread;
            // later reads reuse the cached value.
            if (fileMD5.isNullOrEmpty() ) {
                fileMD5 = FileUtils.getFileMD5(file)
            }
            return fileMD5!!
        }

    var uiProgress:MutableLiveData<Int> = MutableLiveData(0)
    var createTime : Long = System.currentTimeMillis()

    /**
     * Sends this task's file to the cloud space (instant upload when the server already holds
     * it); the task's status tells the outcome.
     */
    suspend fun start(): FileUploadTask {
        cn.galtator.cloudphone.upload.util.uploadTaskToService(this)
        return this
    }

    override fun toString(): String =
        "FileUploadTask(taskName='$taskName', taskType=$taskType, cloudFile=$cloudFile, targetCvmList=$targetCvmList, " +
                "status=$status, autoInstall=$autoInstall, fileMD5=$fileMD5, " +
                " createTime=$createTime, filePath=$filePath, " +
                "file=$file, uiProgress=$uiProgress)"

}
