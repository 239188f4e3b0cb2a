/*
 * Reloads the inventory by calling loadInventory directly, with no other state checks.
 */
package cn.galtator.cloudphone.home

internal suspend fun BuyProxyFragment.reloadInventory() {
    loadInventory()
}
