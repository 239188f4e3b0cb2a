/*
 * Turns a failure result into a thrown error carrying its message, so it never returns.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.ResultState

internal suspend fun BuyProxyFragment.rethrowResponseError(error: ResultState.Failure): Nothing = error(error.message())
