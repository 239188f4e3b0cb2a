/*
 * Hides the fragment's loading indicator, skipping it once the fragment is detached.
 */
package cn.galtator.cloudphone.create.cvm.fragment

/**
 * 关闭加载提示框
 */
fun dismissLoadingAfterStockNotify(fragment: ComboFragment) {
    if (fragment.isAdded) {
        fragment.dismissLoading()
    }
}
