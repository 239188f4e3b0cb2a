/*
 * Hides the loading popup held by the given pay activity.
 */
package cn.galtator.cloudphone.home.changeconfig

internal fun dismissGoCashPayLoading(activity: PreOrderConfigPayActivity) {
    activity.loadingPopup.dismiss()
}
