/*
 * Declares the contract for a floating cloud-device controller: it holds a list of CloudVM entries
 * with one marked selected, has lifecycle methods from attach through detach, shows and hides a
 * panel, and reports events through nullable callbacks. Each callback has a setter and a matching
 * getter. A companion slot holds one shared instance.
 */
package cn.galtator.cloudphone.activity.ball

import android.content.Context
import com.galtator.bean.cvm.CloudVM
import kotlinx.coroutines.CoroutineScope

/** Cloud control + panel contract. */
interface IBall {

    fun update(context: Context, isLandscape: Boolean, list: ArrayList<CloudVM>?)

    fun bindVm(activity: Context, vm: CloudVM, availableVms: ArrayList<CloudVM>?)

    fun setOnPermissionResult(permissionResult: ((Boolean) -> Unit)?)

    fun requestPermissions(context: Context, isLandscape: Boolean, coroutineScope: CoroutineScope)

    fun checkPermissions(context: Context, isLandscape: Boolean, coroutineScope: CoroutineScope)

    fun setCapturing(capturing: Boolean)

    fun isCapturing(): Boolean?

    fun refresh()

    fun setMuted(muted: Boolean)


    fun reset()

    /**
     * Returns the first VM whose isSelected flag is set, or null if none is; when several are
     * flagged, list order decides.
     */
    fun getSelectedVm(): CloudVM? = getCloudVms().firstOrNull { it.isSelected }
    fun getCloudVms(): ArrayList<CloudVM>
    fun setCloudVms(cloudVms: ArrayList<CloudVM>)
    fun setMode(value: Int)

    fun getStatus(): Int
    fun attach(context: Context, coroutinesScope: CoroutineScope)
    fun initialize(context: Context)
    fun start(context: Context)
    fun stop(context: Context, coroutineScope: CoroutineScope)
    fun release()
    fun detach()

    fun switchVm(context: Context, vm: CloudVM)
    fun showPanel(context: Context, mode: Boolean)
    fun hidePanel()

    fun setOnStateListener(listener: ((Boolean) -> Unit)?)
    fun setOnProgressListener(listener: ((Int) -> Unit)?)
    fun setOnFlagChanged(flagChanged: ((Boolean) -> Unit)?)
    fun setOnToggle(toggle: ((Boolean) -> Unit)?)
    fun setOnSizeChanged(sizeChanged: ((Int, Int) -> Unit)?)
    fun setOnIndexChanged(indexChanged: ((Int) -> Unit)?)
    fun setOnDismissListener(dismissListener: (() -> Unit)?)
    fun setFlag(flag: Boolean?)

    fun getDismissCallback(): (() -> Unit)?
    fun getStateCallback(): ((Boolean) -> Unit)?
    fun getProgressCallback(): ((Int) -> Unit)?
    fun getIndexCallback(): ((Int) -> Unit)?
    fun getFlagCallback(): ((Boolean) -> Unit)?
    fun getToggleCallback(): ((Boolean) -> Unit)?
    fun getChangeCallback(): ((Boolean) -> Unit)?
    fun getSizeCallback(): ((Int, Int) -> Unit)?

    companion object {

        // Process-wide, mutable slot for the current implementation; callers assign it themselves
        // and must handle null.
        var instance: IBall? = null

        // Only drops the reference; it does not call release or detach on the held instance.
        fun clear() {
            instance = null
        }

    }

    fun openUrl(context: Context, url: String)


}
