package cn.galtator.cloudphone.upload.util.slice

import android.content.Context
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import okhttp3.RequestBody
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 获取文件部分字节的 [RequestBody]
 *
 * @param start 开始偏移量（包含）
 * @param length 读取的字节数
 * @return 文件部分字节
 */
fun File.asSliceRequestBody(start: Long, length: Long): RequestBody =
    SliceRequestBody(this, start, length)

/**
 * 请求权限
 * @param context 上下文
 * @param permissions 权限列表
 * @return 是否全部同意
 */
suspend fun requestPermissions(context: Context, permissions: Array<String>): Boolean {

    // Suspends until the callback resumes it; resume may be called at most once.
    return suspendCoroutine {
        // 依赖 XXPermissions 库
        XXPermissions.with(context).permission(*permissions).request(object : OnPermissionCallback {
            override fun onGranted(grantedList: MutableList<String>, allGranted: Boolean) {
                // Resumes with allGranted rather than with whether grantedList is non-empty, so a
                // partial grant gives false.
                it.resume(allGranted)
            }

            override fun onDenied(deniedList: MutableList<String>, doNotAskAgain: Boolean) {
                // A partial grant has already resumed through onGranted.
                if (deniedList.size == permissions.size) it.resume(false)
            }
        })
    }
}
