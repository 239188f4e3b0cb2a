/*
 * Hides the loading indicator only while the fragment is still attached.
 */
package cn.galtator.cloudphone.service.vo

fun ComboFragment.dismissLoadingIfAdded() {
    if (isAdded) dismissLoading()
}
