/*
 * Resumes a waiting continuation with the result of NewCvmModel.queryInstalledApps, wrapped as a
 * success result.
 */
package cn.galtator.cloudphone.create.cvm

import cn.galtator.cloudphone.service.vo.LocationApkInfo

import kotlinx.coroutines.CancellableContinuation

private suspend fun CancellableContinuation<List<LocationApkInfo>>.resumeWithInstalledApps() {
    resumeWith(Result.success(NewCvmModel.queryInstalledApps()))
}
