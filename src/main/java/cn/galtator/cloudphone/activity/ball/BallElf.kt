package cn.galtator.cloudphone.activity.ball

import android.content.Context
import com.belbelio.armcloudsdk.GalnoLixEngine
import com.galtator.bean.cvm.CloudVM
import kotlinx.coroutines.CoroutineScope

/**
 * The floating ball's host while a cloud phone plays: the phones it can switch between, the
 * streaming screen's callbacks and the actions of the ball's tabs. The streaming screen installs
 * one (BallElfImpl) and the tabs reach it through [current].
 */
interface BallElf {
    var vmList: ArrayList<CloudVM>

    /** An action finished: the screen closes the ball popup. */
    var actionCallback: (() -> Unit)?
    var screenSizeCallback: ((Int, Int) -> Unit)?

    /** Show or hide the navigation bar. */
    var navBarVisibilityCallback: ((Boolean) -> Unit)?

    /** Fullscreen (render mode) changed. */
    var fullscreenModeCallback: ((Boolean) -> Unit)?

    /** Navigation bar style: back button on the left (true) or on the right. */
    var backButtonSideCallback: ((Boolean) -> Unit)?

    /** Stream quality level changed. */
    var qualityLevelCallback: ((Int) -> Unit)?

    /** Audio switched on or off. */
    var audioEnabledCallback: ((Boolean) -> Unit)?

    /** True in group ("sync") play. */
    var isGroupPlay: Boolean?

    /** Reopen the ball popup on the given tab. */
    var reopenPopupCallback: ((Int) -> Unit)?

    /** Latest round-trip time (ms) and packet-loss rate (%) of the stream. */
    var onNetworkStatsChanged: ((Int, Int?) -> Unit)?

    /** The phone that plays: the one flagged selected in [vmList]. */
    val currentVm: CloudVM? get() = vmList.firstOrNull { it.isSelected }

    val videoDefinitionIndex: Int

    /** A phone switch is refused while the stream has not started playing (engine status 4). */
    val isBusy: Boolean get() = GalnoLixEngine.status != 4

    fun uploadSync()
    fun toggleLocalInput(context: Context, enabled: Boolean, scope: CoroutineScope)
    fun setFullScreen(enabled: Boolean)
    fun openElf(context: Context, isPro: Boolean)
    fun reboot()
    fun upload()
    fun toggleCloudInput(context: Context, enabled: Boolean, scope: CoroutineScope)
    fun exit()
    fun switchToList(context: Context, vmChanged: CloudVM, cloudVms: ArrayList<CloudVM>?)
    fun takeScreenshot(context: Context, scope: CoroutineScope)
    fun syncReboot()
    fun openElfWithList(context: Context, isPro: Boolean, cloudVms: ArrayList<CloudVM>?)
    fun paste(context: Context, content: String)
    fun setAudio(enabled: Boolean)
    fun preview(context: Context)
    fun setQuality(index: Int)
    fun next(context: Context)
    fun captureScreen(context: Context, scope: CoroutineScope)
    fun switchTo(context: Context, vmChanged: CloudVM)
    fun reconnect(context: Context, vm: CloudVM)
    fun reconnectMulti(context: Context, vm: CloudVM, cloudVms: ArrayList<CloudVM>)

    companion object {
        @Volatile
        private var installed: BallElf? = null

        /** The ball of the streaming screen that was opened last; null before any. */
        fun current(): BallElf? = installed

        fun install(ball: BallElf) {
            installed = ball
        }
    }
}
