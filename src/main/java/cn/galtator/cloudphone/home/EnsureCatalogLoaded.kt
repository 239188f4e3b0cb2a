/*
 * Loads the catalog if countries or the filter are missing, otherwise the proxy list if none is
 * selected, otherwise the inventory.
 */
package cn.galtator.cloudphone.home

internal suspend fun BuyProxyFragment.ensureCatalogLoaded() {
    if (countries.isEmpty() || countryFilter.isBlank()) {
        loadCatalog()
    } else if (selectedProxy == null) {
        loadProxyList()
    } else {
        loadInventory()
    }
}
