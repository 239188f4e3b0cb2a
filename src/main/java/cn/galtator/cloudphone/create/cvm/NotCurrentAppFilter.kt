/*
 * A predicate that rejects the running app's own package and keeps every other app.
 */
package cn.galtator.cloudphone.create.cvm

import com.blankj.utilcode.util.AppUtils

private val NotCurrentAppFilter = { appInfo: AppUtils.AppInfo ->
    appInfo.packageName != AppUtils.getAppPackageName()
}
