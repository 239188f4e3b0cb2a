/*
 * Retry path that reruns loadInventory directly, bypassing the catalog and proxy-list checks.
 */
package cn.galtator.cloudphone.home

internal suspend fun BuyProxyFragment.reloadInventoryOnRetry() {
    loadInventory()
}
