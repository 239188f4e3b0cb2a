/*
 * Hides the loading indicator only while the fragment is still added.
 */
package cn.galtator.cloudphone.create.cvm.fragment

/**
 * 更新数据后隐藏加载框
 */
fun dismissLoadingAfterUpdateData(fragment: ComboFragment) {
    if (fragment.isAdded) {
        fragment.dismissLoading()
    }
}
