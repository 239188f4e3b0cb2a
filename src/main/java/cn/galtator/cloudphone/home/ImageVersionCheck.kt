/*
 * Queries the image version list for one cloud VM by its pad code, runs the call inside
 * DataLoader.load under IMAGE_VERSION, and returns the outcome as a LoadResult.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.player.DataLoader
import cn.galtator.cloudphone.player.LoadResult
import cn.galtator.cloudphone.player.LoadType
import cn.galtator.cloudphone.service.ApiClient
import cn.galtator.cloudphone.service.vo.ImageVersionListResp

import com.galtator.bean.cvm.CloudVM

suspend fun checkImageVersion(vm: CloudVM): LoadResult<ImageVersionListResp> = DataLoader.load(LoadType.IMAGE_VERSION) {
    ApiClient.apiService().getImageVersionList(vm.padCode, null)
}
