/*
 * Holds a file-private property reference to CloudVM.padName, usable as a getter or sort key.
 */
package cn.galtator.cloudphone.home

import com.galtator.bean.cvm.CloudVM

private val padNameProperty = CloudVM::padName
