/*
 * Suspending extension on the batch dialog with an empty body, so a call returns at once.
 */
package cn.galtator.cloudphone.home

internal suspend fun BatchOperateBottomDialog.loadInitViewResponse() {
}
