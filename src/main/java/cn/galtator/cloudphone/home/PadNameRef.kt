/*
 * Property reference to CloudVM.padName, usable as a getter function.
 */
package cn.galtator.cloudphone.home

import com.galtator.bean.cvm.CloudVM

internal val padNameRef = CloudVM::padName
