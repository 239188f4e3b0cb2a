/*
 * Feeds a RecyclerView with cloud phone rows and picks one of three layouts for each row: a device
 * card, a live preview card in the PENETRATE slot, or the add tile. Data comes in through
 * updateDevices or setItems. Both go to updateList, which may scroll to the top and then runs the
 * refresh callback. Binding a card works out the status, expiry and button visibility from the
 * CloudVM, and every tap goes through click to the listener with the row's current position.
 * Restore, cancel-auto-renew and the new-user countdown run as coroutines in one main-thread
 * scope.
 */
package cn.galtator.cloudphone.adapter

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.helper.VmosHelper
import cn.galtator.cloudphone.service.ServiceManager
import cn.galtator.cloudphone.service.vmosHttpRequest
import cn.galtator.cloudphone.service.vo.AutoRenewCloudDeviceRequest
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.RestoreDeviceRequest
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtator.R
import com.galtator.bean.cvm.CloudVM
import com.galtator.databinding.ItemHomeCvmPenetrateBinding
import com.galtator.databinding.ItemListHomeCvmAddBinding
import com.galtator.databinding.ItemListHomeCvmBinding
import com.britenia.ability.foundation.message.eventbus.EventMessage
import com.britenia.ability.foundation.message.eventbus.MessageBus
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Whether a device may be shown in the penetrate carousel: it must render a stream and, when it
 * is a paid device that can be renewed, its subscription must not have ended at [now].
 */
fun isPenetrateAvailable(
    canRenderStream: Boolean,
    isPadDevice: Boolean,
    isRenewable: Boolean,
    signExpirationTimeTamp: Long,
    now: Long,
): Boolean = canRenderStream && (!(isPadDevice && isRenewable) || signExpirationTimeTamp > now)

/**
 * The home list of cloud phones. Rows are the user's devices ([CloudVM]) followed by the "add"
 * tile ([ViewSlotType.ADD]); the current [ViewSlotType] decides how a device row looks.
 */
class HomeCVMAdapter(
    private val listener: OnCVMItemClickListener,
    private val lifecycleOwner: LifecycleOwner,
) : BaseAdapter<CloudVM, ItemListHomeCvmBinding>() {

    /** Taps on a row or one of its buttons; [v] is the view tapped. */
    fun interface OnCVMItemClickListener {
        /**
         * data is the bound row item (a CloudVM, a ViewSlotType or NewUserGiftItem), and pos is
         * the holder's binding position at the moment of the tap.
         */
        fun onItemClick(data: Any, vh: RecyclerView.ViewHolder, pos: Int, v: View)
    }

    /**
     * How many devices one screen shows. The index is the value kept under
     * "home_cvm_list_span_count". ADD is the slot of the trailing "add a cloud phone" tile.
     */
    enum class ViewSlotType(val index: Int) {
        /**
         * PENETRATE uses 0 and ADD uses -1, so neither clashes with the device counts 1, 4, 9 and
         * 16.
         */
        SINGLE(1), FOUR(4), NINE(9), SIXTEEN(16), PENETRATE(0), ADD(-1);

        /**
         * Example: 9 gives NINE and 0 gives PENETRATE, while -1 skips ADD and 5 matches nothing,
         * so both of those give FOUR.
         */
        companion object {
            /** An unknown index falls back to FOUR. */
            fun fromIndex(index: Int): ViewSlotType =
                entries.firstOrNull { it.index == index && it != ADD } ?: FOUR
        }
    }

    /** The row that offers the new-user gift. */
    object NewUserGiftItem

    // Every coroutine this adapter launches runs here on the main thread, so the blocks can touch
    // views directly after each request returns.
    private val mainScope = MainScope()

    // Read by getDefItemViewType, so a change only affects rows bound or rebound afterwards;
    // setCurrentSlot itself does not notify.
    var currentSlot: ViewSlotType = ViewSlotType.FOUR
        private set

    // Controls whether the select checkbox shows on every device card; change it through
    // setBatchModeAndRefresh so all rows redraw.
    var isBatchMode: Boolean = false
        private set

    // One-shot flag: the next updateList scrolls to the top and then clears it.
    private var groupChanged = false
    private var onRefreshAction: (() -> Unit)? = null
    // Holds the live preview holders, compared by identity; registerPenetrate trims it to one and
    // releaseResources empties it.
    private val penetrateHolders = LinkedHashSet<PenetrateVH>()

    fun setCurrentSlot(slot: ViewSlotType) {
        // ADD is the trailing tile's slot rather than a layout, so it is ignored and the current
        // slot stays.
        if (slot == ViewSlotType.ADD) return
        currentSlot = slot
    }

    fun setBatchModeAndRefresh(enable: Boolean) {
        isBatchMode = enable
        // Redraws every row because each bound card's checkbox visibility depends on the flag.
        notifyDataSetChanged()
    }

    fun setGroupChanged(changed: Boolean) {
        groupChanged = changed
    }

    fun setOnRefreshAction(action: () -> Unit) {
        onRefreshAction = action
    }

    /** Shows [list] followed by nothing else (the penetrate carousel has no add tile). */
    fun updateDevices(list: List<CloudVM>) {
        // Copied into a list of Any because the base list holds devices and tile items together.
        updateList(list.toMutableList<Any>())
    }

    fun setItems(items: List<Any>) {
        updateList(items)
    }

    override fun updateList(list: List<Any>) {
        super.updateList(list)
        // A new group starts at the top; a refresh of the same group keeps the scroll position.
        if (groupChanged) {
            groupChanged = false
            recyclerViewOrNull?.scrollToPosition(0)
        }
        // Runs after every update, whether or not the group changed.
        onRefreshAction?.invoke()
    }

    /** Applies [update] to the device with [equipmentId] and redraws its row. */
    fun updateStatusById(equipmentId: Int, update: (CloudVM) -> Unit) {
        // Every row whose id matches is updated and redrawn, so duplicates all change; no match
        // does nothing.
        data.forEachIndexed { index, item ->
            if (item is CloudVM && item.equipmentId == equipmentId) {
                update(item)
                notifyItemChanged(index)
            }
        }
    }

    fun markOffline(device: CloudVM, update: (CloudVM) -> Unit) {
        // Only the id of device is used, and update receives the row object from the list, which
        // may be a different instance.
        updateStatusById(device.equipmentId, update)
    }

    fun isPenetrateRegistered(holder: PenetrateVH): Boolean = holder in penetrateHolders

    /** Makes [holder] the one live preview; every other preview is stopped. */
    fun registerPenetrate(holder: PenetrateVH) {
        // Example: with A live, registering B stops A, leaves only B and refreshes it; registering
        // A again while it is already live only refreshes A.
        penetrateHolders.filter { it !== holder }.forEach { it.deactivate() }
        penetrateHolders.retainAll(setOf(holder))
        penetrateHolders.add(holder)
        holder.refresh()
    }

    /** Stops every live preview. */
    fun releaseResources() {
        penetrateHolders.forEach { it.deactivate() }
        penetrateHolders.clear()
    }

    // ViewSlotType entries and NewUserGiftItem both use the add layout; any other item type
    // throws.
    override fun getDefItemViewType(position: Int): Int = when (val item = data[position]) {
        is CloudVM -> if (currentSlot == ViewSlotType.PENETRATE) TYPE_PENETRATE else TYPE_DEVICE
        is ViewSlotType, NewUserGiftItem -> TYPE_ADD
        else -> throw IllegalArgumentException("Unknown home row $item")
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder = when (viewType) {
        // The preview holder gets the lifecycle owner that was passed to the adapter.
        TYPE_PENETRATE -> PenetrateVH(parent.inflateBinding(ItemHomeCvmPenetrateBinding::inflate), lifecycleOwner)
        TYPE_ADD -> AddVH(parent.inflateBinding(ItemListHomeCvmAddBinding::inflate))
        else -> VerticalVH(parent.inflateBinding(ItemListHomeCvmBinding::inflate))
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        when (holder) {
            is VerticalVH -> bindDevice(holder, item as CloudVM)
            is PenetrateVH -> {
                // A preview row reports taps only on the whole card.
                holder.bind(item as CloudVM)
                holder.itemView.setOnClickListener { v -> click(item, holder, v) }
            }
            is AddVH -> bindAdd(holder, item)
        }
    }

    private fun click(item: Any, holder: RecyclerView.ViewHolder, v: View) {
        // NO_POSITION means the holder is no longer tied to a row, for example while it is being
        // removed, so the tap is dropped.
        val pos = holder.bindingAdapterPosition
        if (pos == RecyclerView.NO_POSITION) return
        listener.onItemClick(item, holder, pos, v)
    }

    private fun bindDevice(vh: VerticalVH, vm: CloudVM) {
        val b = vh.binding
        // Falls back to getSubCode when padName is null.
        b.tvPadName.text = vm.padName ?: vm.getSubCode()
        b.tvStatus.text = statusLabel(vm)
        b.tvExpire.text = expiryLabel(vm)
        // A timestamp of 0 or less means there is no end date, so the label is hidden.
        b.tvExpire.isVisible = vm.signExpirationTimeTamp > 0
        val now = System.currentTimeMillis()
        // Covers both an end within three days and one that has already passed. Example: an end 2
        // days away is in range, an end 5 days away is not, and 0 is excluded by the lower bound
        // of 1.
        val soonExpired = vm.signExpirationTimeTamp in 1..(now + RENEW_TIP_WINDOW)
        b.ivRenewTip.isVisible = soonExpired
        b.tvRenewTip.isVisible = soonExpired
        // Shown only once the end time has passed.
        b.btnRenew.isVisible = vm.signExpirationTimeTamp in 1..now
        // Power: "boot" for a device that is off, "power" (stop or start again after a failure)
        // for a running one, "reload" for one whose screen can be refreshed.
        b.btnBoot.isVisible = vm.status == CloudVM.Status.SHUTDOWN
        // Shown only after a failed reboot or reset; a plain running state leaves this button
        // hidden.
        b.btnPower.isVisible = vm.cvmStatus == CloudVM.CVMStatus.REBOOT_FAIL || vm.cvmStatus == CloudVM.CVMStatus.RESET_FAIL
        b.btnReload.isVisible = vm.canRenderStream()
        b.clStandbyLayout.isVisible = vm.cvmStatus == CloudVM.CVMStatus.STANDBY
        b.clRestore.isVisible = vm.cvmStatus == CloudVM.CVMStatus.STANDBY
        // A null id counts as -1, so the button shows only for a positive id.
        b.btnAutoRenew.isVisible = (vm.autoRenewGoodId ?: -1) > 0
        b.cbSelect.isVisible = isBatchMode
        b.cbSelect.isChecked = vm.isSelected
        val link = vm.screenshotLink
        // Clearing both the Glide request and the bitmap stops a recycled card from showing the
        // previous device's screenshot.
        if (vm.canRenderStream() && !link.isNullOrBlank()) {
            Glide.with(b.ivScreenshot).load(link).into(b.ivScreenshot)
        } else {
            Glide.with(b.ivScreenshot).clear(b.ivScreenshot)
            b.ivScreenshot.setImageBitmap(null)
        }
        // Listeners are set on every bind so they capture the device now held by this holder.
        for (view in listOf(b.clCvmItem, b.ivCvmScreen, b.ivRenewTip, b.tvRenewTip, b.btnCvmOperations, b.btnBoot, b.btnPower, b.btnReload, b.btnRenew)) {
            view.setOnClickListener { v -> click(vm, vh, v) }
        }
        bindVerticalVH(vh, vm)
        handleDeviceOverdue(vh, vm)
    }

    private fun bindAdd(vh: AddVH, item: Any) {
        val popup = VmosHelper.newUserPopup
        // freeTime is in seconds. A missing popup gives 0, so only an explicit NewUserGiftItem row
        // shows the gift.
        val endTime = (popup?.freeTime ?: 0) * 1000L
        val showGift = item === NewUserGiftItem || (popup?.showNewUserPop == true && endTime > System.currentTimeMillis())
        vh.binding.clNewUser.isVisible = showGift
        vh.binding.ivNewUserGift.isVisible = showGift
        // Cancels the job from an earlier bind so two loops never write to the same holder.
        vh.countDownJob?.cancel()
        vh.countDownJob = null
        // A gift shown after endTime has passed gets no countdown.
        if (showGift && endTime > System.currentTimeMillis()) startCountDown(endTime, vh)
        vh.itemView.setOnClickListener { v -> click(item, vh, v) }
    }

    /** "Off" for a phone that is shut down; else the server's name for the state when it sent one, else the app's own label. */
    private fun statusLabel(vm: CloudVM): String {
        if (vm.status == CloudVM.Status.SHUTDOWN) return context.getString(R.string.home_cvm_status_off)
        // A blank or missing server name falls through to the local labels.
        vm.getStatusConfig()?.name?.takeIf { it.isNotBlank() }?.let { return it }
        return context.getString(
            when (vm.cvmStatus) {
                CloudVM.CVMStatus.LOADING -> R.string.home_cvm_status_loading
                CloudVM.CVMStatus.REFRESHING -> R.string.home_cvm_status_refreshing
                CloudVM.CVMStatus.REBOOTING -> R.string.home_cvm_status_rebooting
                CloudVM.CVMStatus.RESETTING -> R.string.home_cvm_status_resetting
                CloudVM.CVMStatus.REBOOT_FAIL -> R.string.home_cvm_status_reboot_fail
                CloudVM.CVMStatus.RESET_FAIL -> R.string.home_cvm_status_reset_fail
                CloudVM.CVMStatus.DEVICE_MAINTAIN -> R.string.home_cvm_status_maintain
                CloudVM.CVMStatus.UPDATE_VERSION -> R.string.home_cvm_status_updating
                CloudVM.CVMStatus.INITING -> R.string.home_cvm_status_initing
                CloudVM.CVMStatus.STANDBY -> R.string.home_cvm_status_standby
                else -> R.string.home_cvm_status_running
            }
        )
    }

    /** "Expired" once the subscription has ended, else the days (or hours) left. */
    private fun expiryLabel(vm: CloudVM): String {
        // Example: 50 hours left gives hours 50, shown as 2 days; 30 minutes left gives 0 hours,
        // which is raised to 1.
        val left = vm.signExpirationTimeTamp - System.currentTimeMillis()
        if (left <= 0) return context.getString(R.string.home_cvm_expired)
        val hours = left / HOUR
        return if (hours >= 24) {
            context.getString(R.string.home_cvm_days_left, (hours / 24).toInt())
        } else {
            context.getString(R.string.home_cvm_hours_left, hours.coerceAtLeast(1).toInt())
        }
    }

    private fun bindVerticalVH(
        vh: VerticalVH,
        vm: CloudVM,
    ) {
        vh.binding.clRestore.setOnClickListener {
            // vm is the device that was bound when this listener was set.
            mainScope.launch {
                val response =
                    vmosHttpRequest {
                        request { ServiceManager.service.restoreDevice(RestoreDeviceRequest(vm.equipmentId)) }
                    }
                if (response != null && response.isOk()) {
                    ToastUtils.showShort(context.getString(R.string.restore_success))
                    // On success only this holder's views change; no field of vm is written.
                    vh.binding.clRestore.visibility = View.GONE
                    vh.binding.clStandbyLayout.visibility = View.GONE
                    vh.binding.ivScreenshot.setImageBitmap(null)
                }
            }
        }
    }

    private fun handleDeviceOverdue(
        vh: VerticalVH,
        vm: CloudVM,
    ) {
        vh.binding.btnAutoRenew.setOnClickListener {
            mainScope.launch {
                val response =
                    vmosHttpRequest<BaseResponseV2<Unit>> {
                        request {
                            ServiceManager.service.autoRenewCloseCloudDevice(AutoRenewCloudDeviceRequest(vm.equipmentId.toLong()))
                        }
                        onError {
                            // The error message is appended to the failure text.
                            ToastUtils.showShort(context.getString(R.string.request_failed) + it.message)
                        }
                    }
                if (response != null && response.isOk()) {
                    ToastUtils.showShort(context.getString(R.string.cancel_auto_renew_success))
                    vh.binding.btnAutoRenew.isVisible = false
                    // Writing -1 keeps the button hidden on later binds, which show it only for a
                    // positive id.
                    vm.autoRenewGoodId = -1
                }
            }
        }
    }

    class VerticalVH(
        val binding: ItemListHomeCvmBinding,
    ) : BaseViewHolder(binding.root)

    private fun startCountDown(
        endTime: Long,
        vh: AddVH,
    ) {
        vh.countDownJob = mainScope.launch {
            while (true) {
                val remainingTime = endTime - System.currentTimeMillis()
                if (remainingTime <= 0L) break
                updateCountDown(vh, remainingTime)
                // Waits at most one second, and less on the last step so the loop wakes right at
                // endTime.
                delay(minOf(remainingTime, 1000L))
            }
            // Once time runs out, both popup flags are cleared, the panel is hidden and
            // REFRESH_NEW_USER_UI is posted on the message bus.
            VmosHelper.newUserPopup?.showFloatBall = false
            VmosHelper.newUserPopup?.showNewUserPop = false
            vh.binding.clNewUser.visibility = View.GONE
            MessageBus.getInstance().getPublisher().post(EventMessage("REFRESH_NEW_USER_UI"))
        }
    }

    private fun updateCountDown(
        vh: AddVH,
        remainingTime: Long,
    ) {
        // Example: 125000 ms gives 125 s, so 2 minutes and 5 seconds; minutes are not capped at
        // 59.
        val minutes = (remainingTime / 1000L / 60L).toInt()
        val seconds = ((remainingTime / 1000L) % 60L).toInt()
        vh.binding.newUserTitle.text = String.format(
            context.getString(R.string.new_user_countdown),
            minutes,
            seconds,
        )
    }

    class AddVH(
        val binding: ItemListHomeCvmAddBinding,
    ) : BaseViewHolder(binding.root) {
        /**
         * Set by startCountDown and cancelled on every bindAdd.
         */
        var countDownJob: Job? = null
    }

    private companion object {
        const val TYPE_DEVICE = 1
        const val TYPE_PENETRATE = 2
        const val TYPE_ADD = 3
        /**
         * One hour in milliseconds.
         */
        const val HOUR = 60 * 60 * 1000L
        /** A renewal reminder shows from three days before the end. */
        const val RENEW_TIP_WINDOW = 3 * 24 * HOUR
    }
}
