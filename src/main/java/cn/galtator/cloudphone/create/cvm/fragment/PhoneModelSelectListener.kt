/*
 * Handles the model selector dialog's callbacks. Picking a named model records it, shows loading
 * and looks for the sysAdapter entry whose version string equals the model's Android version name.
 * A match is selected through s0 and handed to f; otherwise loading is dismissed and the selection
 * cleared. Asking for an unlisted model opens a feedback dialog, and its picks become a brand list
 * request.
 */
package cn.galtator.cloudphone.create.cvm.fragment

import android.util.Log
import cn.galtator.cloudphone.dialog.showModelFeedbackDialog
import cn.galtator.cloudphone.service.vo.AndroidVersion
import cn.galtator.cloudphone.service.vo.BrandListRequest
import cn.galtator.cloudphone.widget.selector.ModelSelectorDialog
import cn.galtator.cloudphone.widget.selector.PhoneModel

internal class PhoneModelSelectListener(
    private val fragment: ComboFragment,
) : ModelSelectorDialog.OnModelSelectListener {

    override fun onPhoneSelected(phoneModel: PhoneModel?) {
        // A null model or a null model name leaves all state untouched and shows no loading.
        if (phoneModel != null && phoneModel.modelName != null) {
            fragment.updateSelectedModel(phoneModel)
            fragment.showCommonLoading()
            val androidVersionName = phoneModel.androidVersionName
            Log.d("ComboFragment", "onPhoneSelected androidVersionName = : $androidVersionName")
            val items: List<AndroidVersion> = fragment.sysAdapter.armdevice_av()
            // Find the Android version entry matching the selected model
            val matched = items.indexOfFirst { item ->
                Log.d("ComboFragment", "onPhoneSelected androidCode = : ${item.version}")
                item.version.toString() == androidVersionName
            }
            Log.d("ComboFragment", "onPhoneSelected: $matched")
            // indexOfFirst gives -1 when nothing matches, as with an empty list or a null version
            // name.
            if (matched != -1) {
                fragment.sysAdapter.s0(matched)
                // Act as if the matching version item had been clicked
                fragment.sysAdapter.armdeviceUtil_e()?.f(fragment.sysAdapter, fragment.fragmentBinding.rvSystem, matched)
            } else {
                fragment.dismissLoading()
                fragment.updateSelectedModel(null)
            }
        }
    }

    override fun onNotModel() {
        // requireContext throws once the fragment is detached, hence the isAdded check.
        if (fragment.isAdded) {
            val context = fragment.requireContext()
            showModelFeedbackDialog(context) { selectedModels ->
                Log.d("ComboFragment", "onNotModel: $selectedModels")
                fragment.cvmModel.requestBrandList(BrandListRequest(selectedModels))
            }
        }
    }
}
