/*
 * Starts the permission request only while the dialog has a context, then always dismisses it and
 * clears the home loading state.
 */
package cn.galtator.cloudphone.home

internal fun BatchOperateBottomDialog.grantPermissionAndDismiss(permissions: ArrayList<String>) {
    context?.also {
        GrantPermissionActivity.request(requireActivity(), permissions)
    }
    dismiss()
    getHomeFragment().setLoading(false)
}
