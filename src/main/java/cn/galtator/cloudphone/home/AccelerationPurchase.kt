/*
 * Turns the number entered in a number editor into an acceleration pack purchase through the home
 * view model.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.vo.AccelerationPack
import com.galtator.pro.view.NumberEditView

internal suspend fun buyAcceleration(fragment: HomeFragment, numberEdit: NumberEditView) {
    if (fragment.isAdded) {
        val homeViewModel = fragment.homeViewModel
        homeViewModel.purchaseAccelerationPack(AccelerationPack(numberEdit.currentNumber))
    }
}
