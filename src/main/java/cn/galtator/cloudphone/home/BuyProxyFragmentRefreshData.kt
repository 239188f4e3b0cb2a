/*
 * Refreshes the fragment by loading the earliest missing stage. It loads the catalog when there
 * are no countries or the type names are blank, then shops when none is selected, and otherwise
 * the inventory.
 */
package cn.galtator.cloudphone.home

internal class BuyProxyFragmentRefreshData(
    private val fragment: BuyProxyFragment
) {

    suspend operator fun invoke() {
        when {
            BuyProxyFragment.getCountries(fragment).isEmpty() || BuyProxyFragment.getTypeNames(fragment).isBlank() -> {
                BuyProxyFragment.callLoadCatalog(fragment)
            }

            BuyProxyFragment.getSelectedShop(fragment) == null -> {
                BuyProxyFragment.callLoadShops(fragment)
            }

            else -> {
                BuyProxyFragment.callLoadInventory(fragment)
            }
        }
    }
}
