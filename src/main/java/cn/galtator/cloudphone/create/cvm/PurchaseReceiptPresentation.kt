/*
 * Keeps the purchase receipt in a SavedStateHandle so it survives ViewModel recreation and process
 * death. The delivered flag can only turn true until clearReceipt removes both entries.
 */
package cn.galtator.cloudphone.create.cvm

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class PurchaseReceiptPresentation(
    private val state: SavedStateHandle
) : ViewModel() {
    fun isDelivered(): Boolean = state.get<Boolean>(KEY_DELIVERED) == true

    fun summary(): String? = state.get<String>(KEY_SUMMARY)

    fun saveReceipt(summary: String, deviceCreated: Boolean) {
        state[KEY_SUMMARY] = summary
        // ORs with the stored flag, so a later false never clears it.
        state[KEY_DELIVERED] = isDelivered() || deviceCreated
    }

    fun clearReceipt() {
        state.remove<Boolean>(KEY_DELIVERED)
        state.remove<String>(KEY_SUMMARY)
    }

    private companion object {
        const val KEY_DELIVERED = "purchase.receipt.delivered"
        const val KEY_SUMMARY = "purchase.receipt.summary"
    }
}
