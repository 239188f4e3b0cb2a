/*
 * Extension that shows a NewDeviceSelectDialog for the given brand and pad code lists, passing
 * selections to the callback.
 */
package cn.galtator.cloudphone.home

import android.content.Context

fun Context.showBrandSelectDialog(
    brandList: List<String> = arrayListOf(),
    padCodeList: List<String> = arrayListOf(),
    onSelectCallback: (String, Boolean) -> Unit
) {
    NewDeviceSelectDialog(this, brandList, padCodeList, onSelectCallback).show()
}
