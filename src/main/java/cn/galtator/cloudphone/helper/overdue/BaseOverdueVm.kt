/*
 * Base for overdue checkers that keeps the context, the cloud VM and the callback passed to
 * attach, so subclasses can call it later.
 */
package cn.galtator.cloudphone.helper.overdue

import android.content.Context
import com.galtator.bean.cvm.CloudVM

abstract class BaseOverdueVm(val context: Context, val cloudVM: CloudVM) :
    OverdueChecker, OverdueCallback {

    var callback: OverdueCallback? = null

    override fun attach(callback: OverdueCallback) {
        super.attach(callback)
        this.callback = callback
    }
}
