package cn.galtator.cloudphone.home

import com.galtator.bean.cvm.CloudVM

/**
 * Holds a file-private property reference to CloudVM.padName, usable as a selector for name-based
 * ordering.
 */
private val padNameSortProperty = CloudVM::padName
