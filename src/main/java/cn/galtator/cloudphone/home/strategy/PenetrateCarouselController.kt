/*
 * Drives the home screen's penetrate carousel. Touch listeners on two edge views turn horizontal
 * swipes into selecting the neighbouring CloudVM in the adapter list. select checks CloudVmGuard
 * in a coroutine before passing the device to onSelected. show scrolls the RecyclerView to the
 * device's item and retries until its PenetrateVH can be registered. carouselJob, selectJob and
 * showingPadCode are shared state: a new show or select cancels its earlier job, and hide cancels
 * both and releases adapter resources.
 */
package cn.galtator.cloudphone.home.strategy

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.adapter.HomeCVMAdapter
import cn.galtator.cloudphone.adapter.PenetrateVH
import com.galtator.bean.cvm.CloudVM
import com.galtator.func.CloudVmGuard
import com.galtator.databinding.LayoutHomeFragmentBinding
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

/**
 * canPlay and currentDevice are invoked afresh on each check, including after every suspension, so
 * they must report live state.
 */
class PenetrateCarouselController(
    private val binding: LayoutHomeFragmentBinding,
    private val adapter: HomeCVMAdapter,
    private val scope: CoroutineScope,
    private val canPlay: () -> Boolean,
    private val currentDevice: () -> CloudVM?,
    private val onSelected: (CloudVM) -> Unit,
) {
    private var carouselJob: Job? = null
    private var selectJob: Job? = null
    /**
     * Pad code that show last started for, null after hide; it decides whether a repeated show is
     * skipped and whether resources are released.
     */
    private var showingPadCode: String? = null

    init {
        // Horizontal swipes on the edge views switch to the neighbouring device.
        val threshold = 48f * binding.root.resources.displayMetrics.density
        var sx = 0f
        var sy = 0f
        var tracking = false
        val touchListener = View.OnTouchListener { _, e ->
            when (e.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    sx = e.rawX
                    sy = e.rawY
                    tracking = true
                }

                MotionEvent.ACTION_UP -> {
                    val dx = e.rawX - sx
                    val dy = e.rawY - sy
                    // At density 3, dx = -200 and dy = 50 counts as a swipe; dx = 100 does not.
                    if (tracking && abs(dx) >= threshold && abs(dx) > abs(dy)) handleSwipe(dx)
                    tracking = false
                }

                // A second finger stops tracking, so multi-touch gestures never switch devices.
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_POINTER_DOWN -> tracking = false
            }
            // Consuming every event keeps the edge view receiving the gesture through ACTION_UP.
            true
        }
        binding.penetrateStartEdge.setOnTouchListener(touchListener)
        binding.penetrateEndEdge.setOnTouchListener(touchListener)
    }

    fun select(device: CloudVM) {
        if (!canPlay()) return
        // The earlier job is cancelled before the pad code checks, so a null or current target
        // still drops a pending selection.
        selectJob?.cancel()
        val target = device.padCode ?: return
        if (target == currentDevice()?.padCode) return

        selectJob = scope.launch {
            // catch turns an exception from the guard into an empty flow, so firstOrNull yields
            // null just as for a refused device.
            val allowed = flowOf(device).filter { CloudVmGuard.canEnter(it) }.catch {}.firstOrNull()
            // canPlay is checked again because the guard check runs inside the coroutine.
            if (allowed == null || !canPlay()) return@launch
            (adapter.data.firstOrNull { it is CloudVM && it.padCode == target } as? CloudVM)
                ?.let(onSelected)
        }
    }

    fun show(vm: CloudVM?) {
        val padCode = vm?.padCode
        if (!canPlay() || padCode.isNullOrBlank()) {
            hide()
            return
        }
        // A finished or cancelled job for the same device is restarted rather than skipped.
        if (
            padCode == showingPadCode &&
            (carouselJob?.isActive == true)
        ) return
        carouselJob?.cancel()
        // Resources are released only when switching to another device.
        if (padCode != showingPadCode) adapter.releaseResources()
        showingPadCode = padCode
        carouselJob = scope.launch {
            delay(150)
            // Keeps centring the device's item until its holder is laid out and registered, for at most 40 rounds.
            var lastCentered: Pair<LinearLayoutManager, Int>? = null
            repeat(40) {
                if (!canPlay() || currentDevice()?.padCode != padCode) return@launch
                val list: RecyclerView = binding.recyclerView
                val manager = list.layoutManager as? LinearLayoutManager ?: return@launch
                val index = adapter.data.indexOfFirst { it is CloudVM && it.padCode == padCode }
                if (index < 0) {
                    adapter.releaseResources()
                    return@launch
                }

                val holder = list.findViewHolderForAdapterPosition(index) as? PenetrateVH
                // True when the previous round already scrolled this manager to this index.
                val alreadyCentered = lastCentered?.let { (m, i) -> m === manager && i == index } == true
                // A laid-out holder is accepted once it is registered or was centred in an earlier
                // round.
                if (!list.hasPendingAdapterUpdates() &&
                    holder != null &&
                    holder.cloudVM?.padCode == padCode &&
                    holder.itemView.isAttachedToWindow &&
                    holder.itemView.isLaidOut &&
                    (adapter.isPenetrateRegistered(holder) || alreadyCentered)
                ) {
                    adapter.registerPenetrate(holder)
                    return@launch
                }

                if (!alreadyCentered) {
                    val child = list.getChildAt(0)
                    // Offset centres the item using the first child's width: a 1080px list with a
                    // 900px child gives 90.
                    val padding = child?.let { (list.width - it.width) / 2 } ?: 0
                    manager.scrollToPositionWithOffset(index, padding)
                    lastCentered = manager to index
                }
                // Rounds are 50ms apart, so after the 150ms start delay the loop gives up silently
                // after about two more seconds.
                delay(50)
            }
        }
    }

    fun hide() {
        carouselJob?.cancel()
        carouselJob = null
        selectJob?.cancel()
        selectJob = null
        showingPadCode = null
        adapter.releaseResources()
    }

    fun setEdgesVisible(visible: Boolean) {
        binding.penetrateStartEdge.visibility = if (visible) View.VISIBLE else View.GONE
        binding.penetrateEndEdge.visibility = if (visible) View.VISIBLE else View.GONE
        // Hiding the edges also stops any carousel and pending selection.
        if (!visible) hide()
    }

    fun handleSwipe(dx: Float) {
        val candidates = adapter.data.filterIsInstance<CloudVM>()
        val index = candidates.indexOfFirst { it.padCode == currentDevice()?.padCode }
        if (index < 0) return
        val rtl = binding.recyclerView.layoutDirection == View.LAYOUT_DIRECTION_RTL
        // In left-to-right layout a leftward swipe (dx < 0) moves to the next device;
        // right-to-left reverses this.
        val forward = if (rtl) dx > 0f else dx < 0f
        // At either end getOrNull gives null and the swipe does nothing.
        candidates.getOrNull(index + if (forward) 1 else -1)?.let(::select)
    }
}
