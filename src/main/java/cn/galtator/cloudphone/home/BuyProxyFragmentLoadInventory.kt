/*
 * Wraps the fragment's inventory load as a suspend callable object.
 */
package cn.galtator.cloudphone.home

internal class BuyProxyFragmentLoadInventory(
    private val fragment: BuyProxyFragment
) {

    suspend operator fun invoke() {
        fragment.loadInventory()
    }
}
