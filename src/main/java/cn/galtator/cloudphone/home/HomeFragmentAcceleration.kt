/*
 * Buys an acceleration pack sized by the number editor's current value, but only while the
 * fragment is attached.
 */
package cn.galtator.cloudphone.home

import cn.galtator.cloudphone.service.vo.AccelerationPack
import com.galtator.pro.view.NumberEditView

internal suspend fun HomeFragment.submitAcceleration(numberEditView: NumberEditView) {
    if (isAdded) {
        homeViewModel.purchaseAccelerationPack(AccelerationPack(numberEditView.currentNumber))
    }
}
