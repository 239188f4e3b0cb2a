/*
 * Builds an acceleration pack request from the number field's current value and submits it through
 * the fragment's model, but only while the fragment is still added.
 */
package cn.galtator.cloudphone.create.cvm.fragment

import cn.galtator.cloudphone.service.vo.AccelerationPack
import cn.galtator.cloudphone.widget.NumberEditView
import kotlinx.coroutines.CoroutineScope

internal class AccelerationPackLambda(
    private val fragment: ComboFragment,
    private val numberView: NumberEditView,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        if (fragment.isAdded) {
            val request = AccelerationPack(numberView.getCurrentNumber())
            fragment.cvmModel.submitAccelerationPack(request)
        }
    }
}
