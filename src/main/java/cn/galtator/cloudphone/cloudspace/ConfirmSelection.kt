/*
 * Extension that forwards the activity's confirm action to onConfirmSelection unchanged.
 */
package cn.galtator.cloudphone.cloudspace

internal fun CloudSpaceFolderActivity.confirmSelection() {
    onConfirmSelection()
}
