/*
 * Starts cloud space setup by calling CloudHelper.Setup.start with no arguments.
 */
package cn.galtator.cloudphone.cloudspace

import cn.galtator.cloudphone.helper.CloudHelper

fun setUpCloudSpace() {
    CloudHelper.Setup.start()
}
