/*
 * Submits the edit view's current number as an acceleration pack, and does nothing once the
 * fragment is detached.
 */
package cn.galtator.cloudphone.service.vo

import cn.galtator.cloudphone.service.vo.AccelerationPack
import cn.galtator.cloudphone.widget.NumberEditView

suspend fun ComboFragment.submitAcceleration(view: NumberEditView) {
    if (!isAdded) return
    newCvmModel.submitAccelerationPack(AccelerationPack(view.currentNumber))
}
