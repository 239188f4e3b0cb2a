/*
 * Extension whose only step delegates to the activity's onSettingsClicked handler.
 */
package cn.galtator.cloudphone.cloudspace

internal fun CloudSpaceFolderActivity.reloadFolder() { onSettingsClicked() }
