/*
 * A predicate that keeps only apps AppUtils does not flag as system apps.
 */
package cn.galtator.cloudphone.create.cvm

import com.blankj.utilcode.util.AppUtils

private val NonSystemAppFilter = { appInfo: AppUtils.AppInfo ->
    !appInfo.isSystem
}
