/*
 * Dismisses the fragment's loading indicator when run, and skips this if the fragment is no longer
 * added.
 */
package cn.galtator.cloudphone.create.cvm.fragment

import kotlinx.coroutines.CoroutineScope

internal class DismissLoadingLambda(
    private val fragment: ComboFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (fragment.isAdded) {
            fragment.dismissLoading()
        }
    }
}
