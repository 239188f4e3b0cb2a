/*
 * Loads configs through the fragment's model as a suspend action. Once that call returns, it
 * switches to the main dispatcher to dismiss the loading indicator.
 */
package cn.galtator.cloudphone.create.cvm.fragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadConfigsAction(
    private val fragment: ComboFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        fragment.cvmModel.loadConfigs()
        // Loading indicator is dismissed back on the main thread
        withContext(Dispatchers.Main, DismissLoadingLambda(fragment))
    }
}
