/*
 * Uploads feedback attachments concurrently, with one IO-dispatched child coroutine per task, then
 * waits for all of them.
 */
package cn.galtator.cloudphone.upload.util

import cn.galtator.cloudphone.upload.FileUploadTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * 上传反馈附件
 */
suspend fun CoroutineScope.uploadFeedbackAttachments(feedbackAttachments: List<FileUploadTask>): List<FileUploadTask?> {
    // 1. 映射：为每个文件任务，异步启动一个协程专门负责上传
    val deferredList = feedbackAttachments.map { task ->
        async(Dispatchers.IO) {
            // Results keep input order; an empty input returns an empty list, and if any upload
            // throws, awaitAll rethrows it.
            FileUploadManage.uploadFeedbackAttachment(task)
        }
    }

    // 2. 等待：等待所有异步任务全部完成并返回结果
    return deferredList.awaitAll().toList()
}
