package cn.galtator.cloudphone.helper.overdue

import android.content.Context
import com.galtator.bean.cvm.CloudVM

/**
 * An overdue tip shown as a dialog: the check is shouldShowDialog and starting the tip shows it.
 */
abstract class OverdueVm(context: Context, cloudVM: CloudVM) : BaseOverdueVm(context, cloudVM) {

    abstract fun shouldShowDialog(): Boolean

    abstract fun showDialog()

    override fun shouldShowTip(): Boolean = shouldShowDialog()

    override fun start() = showDialog()
}
