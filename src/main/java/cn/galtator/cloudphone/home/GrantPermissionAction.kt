/*
 * Starts the permission request screen for the given permissions, then closes the batch dialog and
 * leaves multi-select mode.
 */
package cn.galtator.cloudphone.home

/**
 * 批量授予权限操作，开启权限申请 Activity 并关闭对话框。
 */
internal class GrantPermissionAction(
    private val dialog: BatchOperateBottomDialog,
    private val permissions: ArrayList<String>,
) {
    fun run() {
        // The screen is only opened while the dialog still has a context, but dismissing and
        // leaving batch mode still run when it has none.
        if (dialog.context != null)
            GrantPermissionActivity.start(dialog.requireActivity(), permissions)
        dialog.dismiss()
        dialog.homeFragment.setBatchMode(false)
    }
}
