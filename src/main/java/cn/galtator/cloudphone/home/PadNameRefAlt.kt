/*
 * A second, separate property reference to CloudVM.padName, used as a getter.
 */
package cn.galtator.cloudphone.home

import com.galtator.bean.cvm.CloudVM

internal val padNameRefAlt = CloudVM::padName
