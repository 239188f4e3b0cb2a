/*
 * Turns floating-ball menu taps for a cloud VM streaming session into calls on the streaming
 * engine, the event bus, KVPool and the CvmElfActivity screen. Most actions first fire a report
 * keyed by the current VM's padCode, then call GalnoLixEngine or post a BusEvent, and many end by
 * invoking actionCallback. The navigation methods share one sequence: finish any CvmElfActivity,
 * build an InExtra, put it under "_extra_" and start a new one. Selection lives in the isSelected
 * flags of vmList, and preview and next find the current VM there by padCode and wrap around the
 * list.
 */
package cn.galtator.cloudphone.activity.ball

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import cn.galtator.cloudphone.activity.CvmElfActivity
import cn.galtator.cloudphone.cloudspace.CloudSpaceActivity
import cn.galtator.cloudphone.helper.KVPool
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import com.belbelio.armcloudsdk.GalnoLixEngine
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.galtator.R
import com.galtator.bean.cvm.CloudVM
import com.britenia.ability.foundation.message.eventbus.BusEvent
import com.britenia.ability.foundation.message.eventbus.BusHub
import kotlinx.coroutines.CoroutineScope

/**
 * BallElf actions for the floating ball. Each action reports a click event, drives GalnoLixEngine,
 * and persists the chosen state in KVPool.
 */
class BallElfImpl(
    override var vmList: ArrayList<CloudVM>,
    override var actionCallback: (() -> Unit)?,
    override var screenSizeCallback: ((Int, Int) -> Unit)?,
    override var navBarVisibilityCallback: ((Boolean) -> Unit)?,
    override var fullscreenModeCallback: ((Boolean) -> Unit)?,
    override var backButtonSideCallback: ((Boolean) -> Unit)?,
    override var qualityLevelCallback: ((Int) -> Unit)?,
    override var audioEnabledCallback: ((Boolean) -> Unit)?,
    override var isGroupPlay: Boolean?,
    override var reopenPopupCallback: ((Int) -> Unit)?,
) : BallElf {

    override var onNetworkStatsChanged: ((Int, Int?) -> Unit)? = null

    private val tag: String = BallElfImpl::class.java.simpleName

    /**
     * Delegates to the BallElf interface's default getter, so which VM counts as current is
     * decided there; this class only reads it.
     */
    override val currentVm: CloudVM? get() = super.currentVm

    /**
     * Read from KVPool on every access, so it reflects the last index written by setQuality or by
     * anything else that writes KVPool.videoDefinitionIndex.
     */
    override val videoDefinitionIndex: Int get() = KVPool.videoDefinitionIndex

    override fun uploadSync() {
        // The report fires even when there is no current VM, with a null padCode.
        Reporter.fire(REvent.ON_CLICK_RENDER_DRAWER_OP(currentVm?.padCode, "elf", "syncUpload"))
        currentVm?.also {
            Log.d(tag, "uploadSync: vmList = ${vmList.size}")
            // Uploads to every VM in vmList, not just the current one. It is skipped when there is
            // no current VM, but actionCallback still fires.
            ActivityUtils.getTopActivity()?.let { top -> CloudSpaceActivity.start(top, cloudVMList = vmList) }
        }
        actionCallback?.invoke()
    }

    override fun toggleLocalInput(context: Context, enabled: Boolean, scope: CoroutineScope) {
        val cloudVm = currentVm
        Reporter.fire(REvent.ON_CLICK_RENDER_DRAWER_OP(cloudVm?.padCode, cloudVm?.getSupplierName(), "local_input", "$enabled"))
        // toggleLocalInput and toggleCloudInput both pass the same flag to enableLocalKeyboard;
        // the only difference is that toggleCloudInput also persists KVPool.cloudInput. The
        // context and scope parameters are not read here.
        GalnoLixEngine.enableLocalKeyboard(enabled)
        KVPool.localInput = enabled
    }

    override fun setFullScreen(enabled: Boolean) {
        Reporter.fire(REvent.ON_CLICK_RENDER_DRAWER_OP(currentVm?.padCode, "elf", "fullscreen", "$enabled"))
        // Callers receive the fullscreen flag through fullscreenModeCallback.
        fullscreenModeCallback?.invoke(enabled)
        // The flag is persisted before the render mode changes: true selects render mode 3, false
        // selects mode 2.
        KVPool.podFullScreen = enabled
        if (enabled) {
            GalnoLixEngine.updateVideoRenderMode(3)
        } else {
            GalnoLixEngine.updateVideoRenderMode(2)
        }
    }

    override fun openElf(context: Context, isPro: Boolean) {
        // Pro mode is written to KVPool before the screen is finished and started again.
        KVPool.podProMode = isPro
        // Any existing CvmElfActivity is finished first, so starting the intent leaves one
        // instance, not two.
        ActivityUtils.finishActivity(CvmElfActivity::class.java)
        val inExtra = CvmElfActivity.InExtra(currentVm, null)
        val intent = Intent(context, CvmElfActivity::class.java).also { it.putExtra("_extra_", inExtra) }
        // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a non-Activity
        // context, such as the application context.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    override fun reboot() {
        Reporter.fireV2(REvent.phone_play_action("reboot_submit", currentVm?.padCode, "ball"))
        Reporter.fire(REvent.ON_CLICK_RENDER_DRAWER_OP(currentVm?.padCode, "elf", "reboot"))
        // The reboot itself happens wherever "reboot_cvm_action" is handled. The current VM
        // travels as a Parcelable under "cvm_data_extra" and is null when there is no current VM.
        val eventData = BusEvent("reboot_cvm_action")
        eventData.getExtras().putParcelable("cvm_data_extra", currentVm)
        BusHub.getInstance().getBus().post(eventData)
        actionCallback?.invoke()
        ActivityUtils.finishActivity(CvmElfActivity::class.java)
    }

    override fun upload() {
        val cloudVm = currentVm
        Reporter.fire(REvent.ON_CLICK_RENDER_DRAWER_OP(cloudVm?.padCode, "elf", "upload"))
        cloudVm?.also {
            // Unlike uploadSync, only the current VM is passed, wrapped in a one-element list.
            ActivityUtils.getTopActivity()?.let { top -> CloudSpaceActivity.start(top, cloudVMList = arrayListOf(it)) }
        }
        actionCallback?.invoke()
    }

    override fun toggleCloudInput(context: Context, enabled: Boolean, scope: CoroutineScope) {
        val cvm = currentVm
        Reporter.fire(REvent.ON_CLICK_RENDER_DRAWER_OP(cvm?.padCode, cvm?.getSupplierName(), "cloud_input", "$enabled"))
        GalnoLixEngine.enableLocalKeyboard(enabled)
        KVPool.localInput = enabled
        KVPool.cloudInput = enabled
    }

    override fun exit() {
        Reporter.fire(REvent.ON_CLICK_RENDER_DRAWER_OP(currentVm?.padCode, "elf", "exit"))
        // The "createCvmSuccess" event is posted first. Then whatever activity is on top is
        // finished, which need not be CvmElfActivity.
        BusHub.getInstance().getBus().post(BusEvent("createCvmSuccess"))
        ActivityUtils.getTopActivity()?.finish()
    }

    override fun switchToList(context: Context, vmChanged: CloudVM, cloudVms: ArrayList<CloudVM>?) {
        // Marks as selected every VM whose padCode matches vmChanged and clears the rest. This
        // method differs from switchTo only in passing cloudVms as the group list instead of null.
        vmList.forEach { it.isSelected = it.padCode == vmChanged.padCode }
        actionCallback?.invoke()
        Reporter.fireV2(REvent.phone_play_end("failed", vmChanged.padCode))
        ActivityUtils.finishActivity(CvmElfActivity::class.java)
        // currentVm is read only after the isSelected flags have been updated.
        val inExtra = CvmElfActivity.InExtra(currentVm, cloudVms)
        val intent = Intent(context, CvmElfActivity::class.java).also { it.putExtra("_extra_", inExtra) }
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    override fun takeScreenshot(context: Context, scope: CoroutineScope) {
        val vm = currentVm
        Reporter.fire(REvent.ON_CLICK_RENDER_DRAWER_OP(vm?.padCode, "elf", "screenshot"))
        // Passes 1 here and 0 in captureScreen; this variant also shows a toast. Both report the
        // same "screenshot" action.
        GalnoLixEngine.screenShot(1)
        ToastUtils.showShort(context.resources.getString(R.string.Cc))
        actionCallback?.invoke()
    }

    override fun syncReboot() {
        Reporter.fire(REvent.ON_CLICK_RENDER_DRAWER_OP(currentVm?.padCode, "elf", "syncReboot"))
        val eventData = BusEvent("sync_reboot_cvm_action")
        // Unlike reboot, the whole vmList goes under the same "cvm_data_extra" key, as a
        // Parcelable ArrayList.
        eventData.getExtras().putParcelableArrayList("cvm_data_extra", vmList)
        BusHub.getInstance().getBus().post(eventData)
        actionCallback?.invoke()
        ActivityUtils.finishActivity(CvmElfActivity::class.java)
    }

    override fun openElfWithList(context: Context, isPro: Boolean, cloudVms: ArrayList<CloudVM>?) {
        KVPool.podProMode = isPro
        ActivityUtils.finishActivity(CvmElfActivity::class.java)
        val inExtra = CvmElfActivity.InExtra(currentVm, cloudVms)
        val intent = Intent(context, CvmElfActivity::class.java).also { it.putExtra("_extra_", inExtra) }
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    override fun paste(context: Context, content: String) {
        Reporter.fire(REvent.ON_CLICK_RENDER_DRAWER_OP(currentVm?.padCode, "elf", "paste"))
        // Empty content only shows a toast and sends nothing. Otherwise the text goes to both the
        // local input manager and the clipboard service, and each call is skipped if the engine
        // returns null for it.
        if (content.isEmpty()) {
            ToastUtils.showShort(context.resources.getString(R.string.Q3))
        } else {
            GalnoLixEngine.getLocalInputManager()?.sendInputText(content)
            GalnoLixEngine.getClipBoardServiceManager()?.sendClipBoardMessage(content)
            ToastUtils.showShort(context.resources.getString(R.string.vc))
        }
    }

    override fun setAudio(enabled: Boolean) {
        // muteAudio takes the inverse flag, so enabled = true unmutes.
        GalnoLixEngine.muteAudio(!enabled)
        KVPool.podAudioEnable = enabled
        Reporter.fire(REvent.ON_CLICK_RENDER_DRAWER_OP(currentVm?.padCode, "elf", "audio", "$enabled"))
    }

    override fun preview(context: Context) {
        Reporter.fire(REvent.ON_CLICK_RENDER_DRAWER_OP(currentVm?.padCode, "elf", "preview"))
        if (vmList.isEmpty()) return
        // indexOfFirst gives -1 when no VM in vmList has the current padCode; then neither branch
        // runs and nothing switches.
        val index = vmList.indexOfFirst { it.padCode == currentVm?.padCode }
        when {
            index == 0 -> switchTo(context, vmList.last()) // 第一个就直接切换列表最后一个
            // The modulo never changes the value here, because index - 1 is already below the
            // size. With 4 VMs and the current at index 2, vmList[1] is chosen.
            index > 0 -> switchTo(context, vmList[(index - 1) % vmList.size])
        }
    }

    override fun setQuality(index: Int) {
        // Indexes 0 to 3 map to smooth, sd, hd and uhd, and to the matching videoDefinitions
        // entry. For example, 2 reports "hd" and passes 12, 8 and 1 to videoStreamProfileId. Any
        // other index is reported as "uhd", but videoDefinitions[index] then throws
        // IndexOutOfBoundsException before KVPool or the second report is reached.
        val level = when (index) {
            0 -> "smooth"
            1 -> "sd"
            2 -> "hd"
            else -> "uhd"
        }
        // This report takes the padCode through BallElf.current(), while the later report uses
        // this instance's currentVm.
        Reporter.fireV2(REvent.phone_switch_quality(level, BallElf.current()?.currentVm?.padCode, "ball"))
        videoDefinitions[index].also {
            GalnoLixEngine.videoStreamProfileId(it.first, it.second, it.third)
        }
        KVPool.videoDefinitionIndex = index
        Reporter.fire(REvent.ON_CLICK_FLOAT_BALL_QUALITY(currentVm?.padCode, "elf", index))
        actionCallback?.invoke()
    }

    override fun next(context: Context) {
        Reporter.fire(REvent.ON_CLICK_RENDER_DRAWER_OP(currentVm?.padCode, "elf", "next"))
        if (vmList.isEmpty()) return
        val index = vmList.indexOfFirst { it.padCode == currentVm?.padCode }
        // Wraps forward: with 3 VMs and the current at index 2, (2 + 1) % 3 = 0 selects the first.
        // A -1 index does nothing.
        if (index >= 0) switchTo(context, vmList[(index + 1) % vmList.size])
    }

    override fun captureScreen(context: Context, scope: CoroutineScope) {
        Reporter.fire(REvent.ON_CLICK_RENDER_DRAWER_OP(currentVm?.padCode, "elf", "screenshot"))
        GalnoLixEngine.screenShot(0)
        actionCallback?.invoke()
    }

    override fun switchTo(context: Context, vmChanged: CloudVM) {
        // The selection is updated before actionCallback runs and before currentVm is read for the
        // extra.
        vmList.forEach { it.isSelected = it.padCode == vmChanged.padCode }
        actionCallback?.invoke()
        Reporter.fireV2(REvent.phone_play_end("failed", vmChanged.padCode))
        ActivityUtils.finishActivity(CvmElfActivity::class.java)
        val inExtra = CvmElfActivity.InExtra(currentVm, null)
        val intent = Intent(context, CvmElfActivity::class.java).also { it.putExtra("_extra_", inExtra) }
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * Both reconnect variants delegate to restart. Unlike switchTo, they pass vm itself instead of
     * re-reading currentVm, and they leave the isSelected flags alone.
     */
    override fun reconnect(context: Context, vm: CloudVM) = restart(context, vm, null)

    override fun reconnectMulti(context: Context, vm: CloudVM, cloudVms: ArrayList<CloudVM>) = restart(context, vm, cloudVms)

    /** Opens the streaming screen again for [vm] (and its group), closing the one that failed. */
    private fun restart(context: Context, vm: CloudVM, cloudVms: ArrayList<CloudVM>?) {
        actionCallback?.invoke()
        ActivityUtils.finishActivity(CvmElfActivity::class.java)
        val intent = Intent(context, CvmElfActivity::class.java).also { it.putExtra("_extra_", CvmElfActivity.InExtra(vm, cloudVms)) }
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * The companion object holds the list, so all instances share it. Its four entries must stay
     * aligned with the four levels mapped in setQuality.
     */
    companion object {
        // Stream profile parameters per quality level, indexed by videoDefinitionIndex
        val videoDefinitions = arrayListOf(
            Triple(9, 8, 15),
            Triple(10, 8, 15),
            Triple(12, 8, 1),
            Triple(15, 1, 3),
        )
    }

}
