package cn.galtator.cloudphone.cloudspace

import cn.galtator.cloudphone.service.vo.StorageResponse

/**
 * What a storage page asks its parent for: the storage being expanded or renewed, and a reload of
 * it after a purchase. BaseCloudSpaceFragment answers by asking its own parent fragment.
 */
interface OnCloudSpace {
    fun refreshStorage() {}

    fun getStorage(): StorageResponse?
}

/**
 * The expand/renew sheet (CloudSpaceExpandDialog) and its pages: the sheet holds the storage and
 * closes itself; a page checks the balance against its total and shows its price.
 */
interface CloudStorage : OnCloudSpace {
    fun closeDialog() {}

    fun hasSufficientBalance(): Boolean = false

    fun updatePriceDisplay() {}
}
