/*
 * Suspending wrapper that runs the fragment's second catalog load.
 */
package cn.galtator.cloudphone.home

suspend fun BuyProxyFragment.reloadCatalogSecond() {
    loadCatalogSecond()
}
