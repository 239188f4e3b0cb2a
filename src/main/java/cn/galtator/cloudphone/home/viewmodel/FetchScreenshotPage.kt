/*
 * Extends CloudService with a screenshot request that wraps the given pad codes in a
 * PadTaskRequest; the chunked fetch calls it once per batch.
 */
package cn.galtator.cloudphone.home.viewmodel

import cn.galtator.cloudphone.service.CloudService
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.PadTaskRequest
import cn.galtator.cloudphone.service.vo.ScreenshotData

internal suspend fun CloudService.fetchScreenshotPage(padCodes: List<String>): BaseResponseV2<List<ScreenshotData>> =
    getPadScreenshots(PadTaskRequest(padCodes = padCodes))
