/*
 * Opens a resolution dialog over the given lists. The confirmed pair is submitted in the home
 * fragment's lifecycle scope, which the fragment's destruction cancels.
 */
package cn.galtator.cloudphone.home

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal fun BatchOperateBottomDialog.showResolutionPicker(widthList: List<String>, heightList: List<String>) {
    val homeFragment = this.homeFragment
    ResolutionDialog(homeFragment.requireContext(), widthList, heightList) { finalWidth, finalHeight ->
        homeFragment.lifecycleScope.launch {
            // The picker yields width then height, while launchUpdateSystemDist takes height
            // first.
            launchUpdateSystemDist(finalHeight, finalWidth)
        }
    }.show()
}
