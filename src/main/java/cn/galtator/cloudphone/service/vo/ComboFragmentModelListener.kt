/*
 * Handles choices made in the model selector dialog. Picking a model that has an Android version
 * stores it on the fragment, shows loading, and looks for the system adapter entry whose version
 * text equals the model's version name. On a match, that entry is selected and the adapter's click
 * listener is replayed. Otherwise loading is hidden and the stored model is cleared. Tapping a
 * brand opens a brand picker, and the picked brands are sent to the model as a brand list request.
 */
package cn.galtator.cloudphone.service.vo

import android.util.Log
import cn.galtator.cloudphone.dialog.BrandDialogs
import cn.galtator.cloudphone.service.vo.BrandListRequest
import cn.galtator.cloudphone.widget.selector.ModelSelectorDialog
import cn.galtator.cloudphone.widget.selector.PhoneModel

class ComboFragmentModelListener(
    private val fragment: ComboFragment,
) : ModelSelectorDialog.Callback {
    override fun onModelSelected(model: PhoneModel?) {
        // A null model, or a model with no Android version, is ignored before any loading is
        // shown.
        if (model?.androidVersion == null) return

        fragment.selectedModel = model
        fragment.showCommonLoading()

        val androidCode = model.androidVersionName
        Log.d("ComboFragment", "onPhoneSelected androidVersionName = : $androidCode")
        val index = fragment.sysAdapter.androidVersions.indexOfFirst {
            Log.d("ComboFragment", "onPhoneSelected androidCode = : ${it.version}")
            it.version.toString() == androidCode
        }
        Log.d("ComboFragment", "onPhoneSelected: $index")
        if (index != -1) {
            fragment.sysAdapter.selectPosition(index)
            // Replays the adapter's click listener so the matching Android version gets applied
            fragment.sysAdapter.getOnItemClickListener()?.onItemClick(
                fragment.sysAdapter,
                fragment.binding.iconAdapter,
                index,
            )
        } else {
            fragment.dismissLoading()
            fragment.selectedModel = null
        }
    }

    override fun onBrandClick() {
        if (!fragment.isAdded) return
        BrandDialogs.showBrandSelector(fragment.requireContext()) { brands ->
            fragment.newCvmModel.loadBrands(BrandListRequest(brands))
        }
    }
}
