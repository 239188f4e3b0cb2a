/*
 * Decides whether any of a cloud VM's pads in the cached overdue data needs a shutdown notice, and
 * shows that notice as a single dialog. Confirming the dialog is reported through the inherited
 * callback. shouldShowDialog does the check, and showDialog builds a dialog only when none is
 * held.
 */
package cn.galtator.cloudphone.helper.overdue

import android.content.Context
import com.lxj.androidktx.core.armdevice_am
import com.galtator.R
import com.galtator.bean.cvm.CloudVM

class ShutdownOverdueVm(context: Context, cloudVM: CloudVM) : OverdueVm(context, cloudVM) {
    var overdueDialog: OverdueDialog? = null
    override fun shouldShowDialog(): Boolean {
        // A null cache or null data gives false. Pads from every data entry are merged, and the
        // first pad that matches this VM's equipmentId, is flagged isBaiduPod and has a listed
        // status ends the search with true.
        Overduer.getCache()?.data?.mapNotNull { it.currUserPads }
            ?.flatten()
            ?.filter { it.equipmentId == cloudVM.equipmentId }
            ?.filter { it.isBaiduPod }
            ?.forEach {
                // status 2 or 4 means the pad must be shut down
                if (it.status == 2 || it.status == 4) {
                    return true
                }
            }
        return false
    }

    override fun showDialog() {
        armdevice_am {
            if (overdueDialog == null) {
                overdueDialog = OverdueDialog(context)
                    .setTitle(context.resources.getString(R.string.Y9))
                    .setMessage(context.resources.getString(R.string.Z9))
                    .setCancelButton(null as String?) {

                    }
                    .setConfirmButton(context.resources.getString(R.string.b5)) {
                        this.overdueDialog?.dismiss()
                        // Clearing the field lets a later showDialog build a fresh dialog instead
                        // of doing nothing.
                        overdueDialog = null
                        this.callback?.onConfirm()
                    }
                // The dialog is made non-cancelable, so the confirm handler is the path that
                // clears overdueDialog and reaches the callback.
                this.overdueDialog?.setCancelable(false)
                this.overdueDialog?.show()
            }
        }
    }
}
