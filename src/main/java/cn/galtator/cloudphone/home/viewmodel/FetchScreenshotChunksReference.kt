/*
 * Wraps a HomeViewModel so that fetchScreenshotChunks can be called like a function, passing the
 * pad codes through to it.
 */
package cn.galtator.cloudphone.home.viewmodel

import cn.galtator.cloudphone.service.vo.ScreenshotData

/** 指向 [fetchScreenshotChunks] 的函数引用 */
private class FetchScreenshotChunksReference(private val receiver: HomeViewModel) {
    suspend operator fun invoke(padCodes: List<String>): List<ScreenshotData> =
        receiver.fetchScreenshotChunks(padCodes)
}
