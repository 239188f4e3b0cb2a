/*
 * Suspending wrapper that runs the fragment's first catalog load.
 */
package cn.galtator.cloudphone.home

suspend fun BuyProxyFragment.reloadCatalogFirst() {
    loadCatalogFirst()
}
