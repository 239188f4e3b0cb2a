/*
 * Shows an upload event as a short toast of its toString text.
 */
package cn.galtator.cloudphone.cloudspace

import cn.galtator.cloudphone.service.CloudFileEvents
import com.blankj.utilcode.util.ToastUtils

fun showUploadResponse(event: CloudFileEvents.Event) {
    ToastUtils.showShort(event.toString())
}
