/*
 * A Context extension that builds a BrandPickerDialog on this context and shows it right away.
 */
package cn.galtator.cloudphone.home

import android.content.Context

fun Context.showBrandDialog(
    brandList: List<String> = arrayListOf(),
    padCodeList: List<String> = arrayListOf(),
    onSelectCallback: (String, Boolean) -> Unit
) {
    BrandPickerDialog(this, brandList, padCodeList, onSelectCallback).show()
}
