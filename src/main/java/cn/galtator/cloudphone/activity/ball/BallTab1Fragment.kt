/*
 * Drives the first tab of a ball panel for whatever VM BallElf.current() holds: each tile either
 * calls into BallElf, records the tap through Reporter, or swaps layMain for a permission, ADB or
 * clipboard panel. Share and ADB state come from the activity-scoped StreamControlsViewModel in
 * coroutines on the view lifecycle scope. Each result is applied only if isTargetActive still
 * matches the StreamTarget captured when the request began. refreshJob, adbJob and shareDialog are
 * kept in fields so a newer request or onDestroyView can cancel or dismiss them. onViewCreated
 * wires views once, while onResume resets which panel is in front and rebuilds the clipboard list
 * each time.
 */
package cn.galtator.cloudphone.activity.ball

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import cn.galtator.cloudphone.activity.CvmElfActivity
import cn.galtator.cloudphone.dialog.HintPopup
import cn.galtator.cloudphone.helper.KVPool
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.service.vo.GetAdbResp

import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.reflect.TypeToken
import com.lxj.androidktx.core.armdevice_ac
import com.lxj.androidktx.core.armdevice_ap
import com.lxj.androidktx.core.armdeviceInfo_d
import com.lxj.androidktx.core.armdeviceInfo_e
import com.lxj.xpopup.XPopup
import com.galtator.R
import com.galtator.databinding.CommonEmptyViewBinding
import com.galtator.databinding.DialogFloatBallTab1Binding
import com.galtator.user.UserManager
import com.galtator.utils.ViewUtils
import com.britenia.ability.base.SafeClickListener
import com.britenia.baseview.setMessage
import com.britenia.baseview.setPositiveButton
import com.britenia.baseview.setNegativeButton
import com.britenia.baseview.MessageAlertDialog

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class BallTab1Fragment : BaseBallTabFragment<DialogFloatBallTab1Binding>() {
    companion object {
        /**
         * Stores action in the arguments Bundle so it survives re-creation; onViewCreated and
         * onResume both read it back, and only the value 1 opens the clipboard panel, while any
         * other value or a missing key (default 0) keeps the main layout.
         */
        fun newInstance(action: Int): BallTab1Fragment {
            return BallTab1Fragment().apply {
                val bundle = Bundle()
                bundle.putInt("action", action)
                arguments = bundle
            }
        }
    }

    /**
     * Obtained with activityViewModels, so every fragment of the same host activity gets this same
     * instance and its share and ADB calls.
     */
    private val viewModel by activityViewModels<StreamControlsViewModel>()
    /**
     * Set only while the share dialog exists; showShareDialog refuses to open another while this
     * one is showing, and the dismiss listener clears it only if it still refers to that same
     * dialog.
     */
    private var shareDialog: AlertDialog? = null
    /**
     * Latest background read of the share state for the share tile; cancelled before each new
     * read, when a share change is submitted, and in onDestroyView.
     */
    private var refreshJob: Job? = null
    /**
     * Latest ADB read or toggle; cancelled whenever toggleMainOrAdb runs and in onDestroyView, so
     * a late answer cannot write into a panel that has been left.
     */
    private var adbJob: Job? = null
    /**
     * Created only once the fragment has a context, then reused for every hint tap.
     */
    private var hintPopup: HintPopup? = null

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogFloatBallTab1Binding {
        return DialogFloatBallTab1Binding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPermissionSwitches()
        // Nullable because arguments may be absent; it is acted on only at the end of this method,
        // and only when it equals 1.
        val action = arguments?.getInt("action", 0)
        context?.let { hintPopup = HintPopup(it) }
        // Feature flags from UserManager decide whether the upload and share tiles are offered at
        // all.
        ViewUtils.setVisible(mBinding.layUpload, UserManager.isFeatureEnabled("cloud_disk_manage"))
        ViewUtils.setVisible(mBinding.layLocalShare, UserManager.isFeatureEnabled("cloud_phone_share"))
        // layout_variant exists in only one layout; its presence chooses the name suffix, text
        // spacing and latency colours here, and updateLocalShare checks it again.
        val hasEmptyView = view.findViewById<View>(R.id.layout_variant) != null
        // Loads the real share state in the background so the share tile matches it; skipped when
        // there is no logged-in user or no current VM.
        resolveTarget()?.let { target -> refreshShareAction(target) }

        mBinding.ivHint?.armdevice_ac { onHintClick(it) }
        (activity as? CvmElfActivity)?.getNetworkQualityLiveData()?.observe(viewLifecycleOwner) { (ms, loss) ->
            updateLatency(hasEmptyView, ms, loss)
        }

        if (hasEmptyView) {
            mBinding.tvSubCode.text = BallElf.current()?.currentVm?.getSubCode()
            // For these languages the line breaks are removed outright, while other languages get
            // a space instead, so "A\nB" becomes "AB" for zh and "A B" for en.
            val isCjkLanguage = listOf("zh", "ja", "ko").contains(resources.configuration.locale.language)
            val space = if (isCjkLanguage) "" else " "
            // 将换行符替换为空格
            listOf(mBinding.tvPro, mBinding.tvReboot).forEach { item ->
                var text = item.text.toString()
                text = text.replace("\n", space)
                item.text = text
            }
        }
        // The " ›" suffix is added only in the variant layout and only to a non-empty name, so a
        // missing name stays blank rather than showing a lone arrow.
        var padName = BallElf.current()?.currentVm?.padName
        if (hasEmptyView && !padName.isNullOrEmpty()) {
            padName = "$padName ›"
        }
        mBinding.tvName.text = padName
        mBinding.tvName.armdevice_ac { onPadNameClick() }
        mBinding.tvKf.armdevice_ac { onLiveClick() }
        mBinding.copyId.armdevice_ac { onCopyPadCodeClick() }
        mBinding.tvVirtual.armdevice_ac { onKeyboardClick() }
        mBinding.rlVb.armdevice_ac { onVbClick() }
        mBinding.tvPro.armdevice_ac {
            onProClick()
        }
        // A child's position is the quality index passed to setQuality; with no stored index the
        // third child (index 2) is chosen, and an index past the last child selects nothing.
        val level = mBinding.layQualityLevel.children.toList()
            .getOrNull(BallElf.current()?.videoDefinitionIndex ?: 2)
        level?.isSelected = true
        mBinding.layQualityLevel.children.forEachIndexed { index, levelView ->
            levelView.armdevice_ac {
                onQualityLevelClick(levelView, index)
            }
        }

        // Restores the stored fullscreen flag; onFullscreenClick flips isActivated and passes it
        // on to BallElf.
        mBinding.layFullscreen.isActivated = KVPool.podFullScreen
        mBinding.layFullscreen.armdevice_ac {
            onFullscreenClick()
        }
        mBinding.layPaste.armdevice_ac(0L) { onPasteClick() }
        if (BallElf.current()?.currentVm?.isBaiduPod == true) {
            mBinding.layScreenshot.armdevice_ap()
        }
        mBinding.layScreenshot.armdevice_ac { onScreenshotClick() }
        mBinding.layLocalScreenshot.armdevice_ac(500L) { onLocalScreenshotClick() }
        mBinding.layLocalShare.armdevice_ac(500L) {
            onLocalShareClick()
        }
        mBinding.layLocalAdb.armdevice_ac(500L) {
            onLocalAdbClick()
        }
        mBinding.layPermission.armdevice_ac {
            onPermissionClick()
        }
        mBinding.layUpload.armdevice_ac { onUploadClick() }
        mBinding.tvReboot.armdevice_ac { onRebootClick() }

        mBinding.tvExit.armdevice_ac {
            onExitClick()
        }
        mBinding.tvPrevPhone?.armdevice_ac {
            onPrevPhoneClick()
        }
        mBinding.tvNextPhone?.armdevice_ac {
            onNextPhoneClick()
        }
        // With action 1 the tab opens straight onto the clipboard panel; onResume repeats the same
        // check.
        if (action != null && action == 1) {
            toggleMainOrClipboard(false)
        }
    }

    /**
     * Maps milliseconds to a colour band: 0..90 is good in the variant layout and normal
     * otherwise, 91..150 is medium, and anything else, negatives included, is bad. For example,
     * 120 ms gives latency_medium and the text "120 ms" in the variant layout or "120ms" in the
     * other. A null loss is shown as 0.
     */
    private fun updateLatency(hasEmptyView: Boolean, ms: Int, loss: Int?) {
        val color = ColorUtils.getColor(
            if (ms in 0..90) {
                if (hasEmptyView) R.color.latency_good else R.color.latency_normal
            } else if (ms in 91..150) {
                R.color.latency_medium
            } else {
                R.color.latency_bad
            }
        )
        mBinding.tvLatency.setTextColor(color)
        mBinding.ivLatency.imageTintList = ColorStateList.valueOf(color)
        mBinding.tvLatency.text = if (hasEmptyView) "$ms ms" else "${ms}ms"
        mBinding.tvLoss.text = getString(R.string.latency_value, loss ?: 0)
    }

    private fun onHintClick(anchor: View) {
        // The text is set again on each tap, so the one popup instance can be reused.
        hintPopup?.setText(getString(R.string.hint))
        hintPopup?.showPopupWindow(anchor)
    }

    /**
     * Ignores a tap on the level that is already selected; otherwise it keeps exactly one child
     * selected and hands that child's index to both setQuality and qualityLevelCallback.
     */
    private fun onQualityLevelClick(levelView: View, index: Int) {
        if (levelView.isSelected) return
        levelView.isSelected = true
        mBinding.layQualityLevel.children.toList().minus(levelView).forEach { it.isSelected = false }
        BallElf.current()?.setQuality(index)
        BallElf.current()?.qualityLevelCallback?.invoke(index)
    }

    override fun onResume() {
        super.onResume()
        // 基本设置
        setupSwitches()
        // Each resume starts from the main layout, whatever panel was open before the fragment was
        // paused.
        toggleMainOrPermission(true)
        // Leaves the ADB panel and cancels any pending ADB fetch. It runs before the clipboard
        // switch below, so that switch's layMain call is the last one applied on resume.
        toggleMainOrAdb(true)

        // Reads KVPool.globalClipboard again on every resume, so entries added while the tab was
        // away appear in the list.
        setupClipboard()
        val action = arguments?.getInt("action", 0)
        // Matches the check in onViewCreated: action 1 reopens the clipboard panel on every
        // resume, and any other value returns to the main layout.
        if (action != null && action == 1) {
            toggleMainOrClipboard(false)
        } else {
            toggleMainOrClipboard(true)
        }

        // ADB 设置
        setupAdbListeners()
    }

    /**
     * 设置权限控制开关
     */
    private fun setupPermissionSwitches() {
        // Null when the host is not a CvmElfActivity; in that case every switch is disabled and no
        // permission request can be sent.
        val permissions = (activity as? CvmElfActivity)?.streamToolPermissions
        val switches = listOf(
            PermissionType.MICROPHONE to mBinding.micSwitchButton,
            PermissionType.CAMERA to mBinding.cameraSwitch,
            PermissionType.LOCATION to mBinding.locationSwitchButton
        )

        // 初始化开关状态并设置点击监听
        for ((type, switch) in switches) {
            switch.setCheckedNoEvent(type.isEnabled)
            // Switches can be used only when a permissions object exists; the observer below
            // narrows this further while a request is pending.
            switch.isEnabled = permissions != null
            switch.setOnCheckedChangeListener { _, isChecked ->
                permissions?.requestPermission(type, isChecked)
            }
        }
        // 权限状态变化时刷新开关
        permissions?.pending?.observe(viewLifecycleOwner) { granted ->
            for ((t, switch) in switches) {
                switch.setCheckedNoEvent(t.isEnabled)
                // While pending holds a non-null value, the switches are disabled. They are
                // enabled again once pending becomes null, and their state is re-read from each
                // type's isEnabled rather than taken from the value that was requested.
                switch.isEnabled = granted == null
            }
        }
    }

    /**
     * Replaces any earlier read, so only the newest result can reach updateLocalShare. A null
     * result, or a target that changed or detached in the meantime, leaves the tile as it is.
     */
    private fun refreshShareAction(target: StreamTarget) {
        refreshJob?.cancel()
        refreshJob = viewLifecycleOwner.lifecycleScope.launch {
            val info = viewModel.readShare(target) ?: return@launch
            if (!isTargetActive(target)) return@launch
            updateLocalShare(info.enabled)
        }
    }

    /**
     * isSelected is always set, but the icon and text colour are swapped only in the layout
     * without layout_variant; the variant returns before reaching them.
     */
    private fun updateLocalShare(isShared: Boolean) {
        mBinding.layLocalShare.apply {
            isSelected = isShared
            if (mBinding.root.findViewById<View>(R.id.layout_variant) != null) {
                return
            }
            val iconRes = if (isShared) R.drawable.ic_share_on else R.drawable.ic_share_off
            val colorRes = if (isShared) R.color.primary else R.color.text_hint
            setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
            setTextColor(context.getColor(colorRes))
        }
    }

    /**
     * Identifies the stream by user id, equipment id and pad code. It returns null when no user is
     * logged in or no VM is current.
     */
    private fun resolveTarget(): StreamTarget? {
        val userId = UserManager.userInfo()?.userId ?: return null
        val vm = BallElf.current()?.currentVm ?: return null
        return StreamTarget(userId, vm.equipmentId, vm.padCode)
    }

    /**
     * Guards every async result: the view must still be attached, and the current user and VM must
     * still produce a target equal to the one captured, so a reply for a VM the user switched away
     * from is dropped.
     */
    private fun isTargetActive(target: StreamTarget): Boolean {
        return view?.isAttachedToWindow == true && resolveTarget() == target
    }

    /**
     * 设置传感器与震动开关
     */
    private fun setupSwitches() {
        mBinding.layTitle.armdevice_ac { toggleMainOrPermission(true) }

        // 传感器权限
        mBinding.sensorSwitchButton.setCheckedNoEvent(KVPool.sensorPermission)
        // Stores the new value in KVPool before reporting; the button's transitionName is what
        // tells the report which switch changed.
        mBinding.sensorSwitchButton.setOnCheckedChangeListener { button1, isChecked ->
            KVPool.sensorPermission = isChecked
            Reporter.fire(
                REvent.ON_CLICK_RENDER_DRAWER_OP(
                    BallElf.current()?.currentVm?.padCode,
                    BallElf.current()?.currentVm?.getSupplierName(),
                    button1.transitionName,
                    isChecked.toString()
                )
            )
        }

        // 震动权限
        mBinding.vibratorView.armdeviceInfo_e(BallElf.current()?.currentVm?.isByteDancePod == true || BallElf.current()?.currentVm?.isElfPod == true || BallElf.current()?.currentVm?.isLocalStorage == true)
        // The vibrator icon, label and switch each receive the same flag, computed from three
        // pod-type flags of the current VM.
        mBinding.tvVibrator.armdeviceInfo_e(BallElf.current()?.currentVm?.isByteDancePod == true || BallElf.current()?.currentVm?.isElfPod == true || BallElf.current()?.currentVm?.isLocalStorage == true)
        mBinding.vibratorSwitchButton.armdeviceInfo_e(BallElf.current()?.currentVm?.isByteDancePod == true || BallElf.current()?.currentVm?.isElfPod == true || BallElf.current()?.currentVm?.isLocalStorage == true)
        mBinding.vibratorSwitchButton.setCheckedNoEvent(KVPool.vibratorPermission)
        mBinding.vibratorSwitchButton.setOnCheckedChangeListener { button2, isChecked ->
            KVPool.vibratorPermission = isChecked
            Reporter.fire(
                REvent.ON_CLICK_RENDER_DRAWER_OP(
                    BallElf.current()?.currentVm?.padCode,
                    BallElf.current()?.currentVm?.getSupplierName(),
                    button2.transitionName,
                    isChecked.toString()
                )
            )
        }
    }

    /**
     * All dialog state lives in locals: isCurrentlyShared mirrors what the buttons show,
     * hasVerifiedStatus records that a read from viewModel has confirmed it, and hasSubmitStatus
     * records that a change was sent, so closing the dialog refreshes the tile.
     * currentOperationJob holds the one request running inside the dialog.
     */
    private fun showShareDialog() {
        val target = resolveTarget() ?: return
        // Only one share dialog at a time, and none at all when the feature flag turns sharing
        // off.
        if ((shareDialog?.isShowing == true) || !UserManager.isFeatureEnabled("cloud_phone_share")) return

        val dialogRoot = layoutInflater.inflate(R.layout.dialog_share, null)
        val dialog = AlertDialog.Builder(requireContext())
            .setView(dialogRoot).create()

        val btnShareOff = dialogRoot.findViewById<TextView>(R.id.share_off)
        val btnShareOn = dialogRoot.findViewById<TextView>(R.id.share_on)
        val tvShareUrl = dialogRoot.findViewById<TextView>(R.id.share_url)

        // Stays null until a state is known, so neither choice counts as current and the copy
        // button does nothing.
        var isCurrentlyShared: Boolean? = null
        var hasVerifiedStatus = false
        var hasSubmitStatus = false
        var currentOperationJob: Job? = null

        // The URL field is filled only when the state is shared and the token is not blank;
        // otherwise it is cleared, so the copy button finds no text.
        fun updateShareViews(isShared: Boolean, url: String?) {
            isCurrentlyShared = isShared

            val btnSelected = if (isShared) btnShareOn else btnShareOff
            val btnUnselected = if (isShared) btnShareOff else btnShareOn

            btnSelected.setBackgroundResource(R.drawable.share_selected)
            btnUnselected.background = null
            btnSelected.setTextColor(dialogRoot.context.getColor(R.color.text_primary))
            btnUnselected.setTextColor(dialogRoot.context.getColor(R.color.text_secondary))
            tvShareUrl.text = if (isShared && !url.isNullOrBlank()) "https://cloud.example/screen/share/$url" else ""
        }

        // Sends the change only when it differs from what is shown. If viewModel.share returns
        // null nothing is disabled. Otherwise refreshJob is cancelled so an older tile read cannot
        // overwrite the new state. The operation is then awaited and the state re-read through
        // verify, and whatever is read back is shown, not the value that was requested.
        fun submitConfirmed(share: Boolean) {
            if (isCurrentlyShared == share) return
            if (!isTargetActive(target)) return
            val ret = viewModel.share(target, share) ?: return
            refreshJob?.cancel()
            hasSubmitStatus = true
            setPairEnabled(btnShareOff, btnShareOn, false)
            currentOperationJob =
                viewLifecycleOwner.lifecycleScope.launch {
                    val operation = ret.await()
                    if (!isTargetActive(target) || !dialog.isShowing) return@launch
                    val item = operation.verify(share) { if (isTargetActive(target)) viewModel.readShare(target) else null }
                    if (!isTargetActive(target) || !dialog.isShowing) return@launch
                    if (operation.success)
                        // The read-back marks the state verified only when the operation
                        // succeeded; after a failure hasVerifiedStatus keeps its earlier value.
                        hasVerifiedStatus = item != null
                    if (item != null) {
                        updateShareViews(item.enabled, item.token)
                        updateLocalShare(item.enabled)
                    }
                    // Re-enabled even when the read-back was null, so the user can try again.
                    setPairEnabled(btnShareOff, btnShareOn, true)
                }
        }

        // Until a read has confirmed the state, a tap first reads and shows it and then hands off
        // to submitConfirmed, which drops the tap if the chosen state is already set. A null read
        // only re-enables the buttons.
        fun submit(share: Boolean) {
            if (hasVerifiedStatus) {
                submitConfirmed(share)
                return
            }
            if (!isTargetActive(target)) return
            setPairEnabled(btnShareOff, btnShareOn, false)
            currentOperationJob = viewLifecycleOwner.lifecycleScope.launch {
                val item = viewModel.readShare(target)
                if (!isTargetActive(target) || !dialog.isShowing) return@launch
                setPairEnabled(btnShareOff, btnShareOn, true)
                item?.let {
                    hasVerifiedStatus = true
                    updateShareViews(item.enabled, item.token)
                    submitConfirmed(share)
                }
            }
        }

        dialogRoot.findViewById<View>(R.id.share_copy).armdevice_ac {
            // Copies only while the shown state is shared and the URL text is not blank.
            if (isCurrentlyShared == true) {
                val url = tvShareUrl.text
                if (url.isNotBlank() && isTargetActive(target)) {
                    ClipboardUtils.copyText(tvShareUrl.text)
                    ToastUtils.showShort(R.string.copied)
                }
            }
        }

        dialogRoot.findViewById<View>(R.id.share_close).setOnClickListener {
            dialog.dismiss()
        }

        btnShareOff.setOnClickListener {
            submit(false)
        }
        btnShareOn.setOnClickListener {
            submit(true)
        }

        // Cancels the dialog's running job. The identity check stops the dismissal of an older
        // dialog from clearing a newer one. After a submit the tile is refreshed, because the
        // dialog may have changed what the tile shows.
        dialog.setOnDismissListener {
            currentOperationJob?.cancel()
            if (shareDialog === dialog) {
                shareDialog = null
                if (hasSubmitStatus && isTargetActive(target)) refreshShareAction(target)
            }
        }

        // 初始加载缓存或默认状态
        viewModel.currentShare(target)?.let { item ->
            updateShareViews(item.enabled, item.token)
        } ?: run {
            // With no current state from viewModel, Off is drawn unselected and the URL is
            // cleared; the read below supplies the real state.
            btnShareOff.background = null
            btnShareOff.setTextColor(dialogRoot.context.getColor(R.color.text_secondary))
            tvShareUrl.text = ""
        }
        shareDialog = dialog
        dialog.show()
        dialog.window?.apply {
            // The dialog is 80% of the screen width, for example 864 px on a display 1080 px wide.
            setLayout((resources.displayMetrics.widthPixels * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawableResource(android.R.color.transparent)
        }
        // Both choices stay disabled until the first read below finishes, so no tap is sent before
        // the current state has been fetched.
        setPairEnabled(btnShareOff, btnShareOn, false)

        currentOperationJob = viewLifecycleOwner.lifecycleScope.launch {
            val item = viewModel.readShare(target)
            if (!isTargetActive(target) || !dialog.isShowing) return@launch
            item?.let {
                hasVerifiedStatus = true
                updateShareViews(it.enabled, it.token)
            }
            setPairEnabled(btnShareOff, btnShareOn, true)
        }
    }

    private fun setPairEnabled(first: TextView, second: TextView, enabled: Boolean) {
        first.isEnabled = enabled
        second.isEnabled = enabled
    }

    /**
     * Removes the dismiss listener before dismissing, so teardown does not run its job cancel or
     * its call to refreshShareAction; both background jobs are cancelled and cleared first.
     */
    override fun onDestroyView() {
        adbJob?.cancel()
        adbJob = null
        refreshJob?.cancel()
        refreshJob = null
        shareDialog?.setOnDismissListener(null)
        shareDialog?.dismiss()
        shareDialog = null
        super.onDestroyView()
    }

    /**
     * 设置ADB连接的监听
     */
    private fun setupAdbListeners() {
        // 设置返回按钮点击
        mBinding.ivAdbBack.armdevice_ac { toggleMainOrAdb(true) }

        // 设置开关 (adb 开关)
        mBinding.sbAdb.setOnClickListener(object : SafeClickListener() {
            // isChecked is read after the tap, so it is the state the user asked for. The switch
            // stays disabled until the answer arrives. An answer that is not OK, or whose data
            // lacks enable == true, reaches showAdbInfo as null, which clears the fields and
            // unchecks the switch.
            override fun onSafeClick(view: View) {
                val target = resolveTarget() ?: return
                val checked = mBinding.sbAdb.isChecked
                val deferred = viewModel.adb(target, checked) ?: return
                Reporter.fireV2(
                    REvent.phone_play_action(if (checked) "adb_open" else "adb_close", target.pad, "ball")
                )
                mBinding.sbAdb.isEnabled = false
                adbJob = viewLifecycleOwner.lifecycleScope.launch {
                    val response = deferred.await()
                    if (!isTargetActive(target)) return@launch
                    // The ADB strings show while the answer says ADB is on (see loadAdbResp).
                    showAdbInfo(response?.takeIf { it.isOk() }?.data?.takeIf { it.enable == true })
                    mBinding.sbAdb.isEnabled = true
                }
            }
        })

        // 设置复制功能
        mBinding.tvAdbLink.armdevice_ac {
            // The three copy handlers below differ only in which TextView's text goes to the
            // clipboard, always under the label "Copied Text".
            if (isAdded) {
                val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("Copied Text", mBinding.tvAdbLink.text)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(context,
                    resources.getString(R.string.copied),
                    Toast.LENGTH_SHORT).show()
            }
        }

        mBinding.tvCommand.armdevice_ac {
            if (isAdded) {
                val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("Copied Text", mBinding.tvCommand.text)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(context, resources.getString(R.string.copied), Toast.LENGTH_SHORT).show()
            }
        }

        mBinding.tvAdbLink2.armdevice_ac {
            if (isAdded) {
                val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("Copied Text", mBinding.tvAdbLink2.text)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(context, resources.getString(R.string.copied), Toast.LENGTH_SHORT).show()
            }
        }

        // 显示云机 subCode
        if (isAdded) {
            // The sub code is formatted into R.string.sub_code_format again on every resume.
            mBinding.tvAdbSubCode.text = context?.resources?.getString(R.string.sub_code_format, BallElf.current()?.currentVm?.getSubCode())
        }
    }

    /**
     * A null argument means ADB is off: every step text and field gets false, the switch is
     * unchecked and the three fields are set to null. A non-null answer fills command, key and adb
     * into tvCommand, tvAdbLink and tvAdbLink2.
     */
    private fun showAdbInfo(adbInfo: GetAdbResp?) {
        val enabled = adbInfo != null
        listOf(
            mBinding.tvAdbStep1, mBinding.tvAdbStep2, mBinding.tvAdbStep3, mBinding.tvAdbStep4,
            mBinding.tvCommand, mBinding.tvAdbLink, mBinding.tvAdbLink2, mBinding.tvAdbTip
        ).forEach { item ->
            item.armdeviceInfo_e(enabled)
        }
        mBinding.sbAdb.armdeviceInfo_d()
        mBinding.sbAdb.isChecked = enabled

        mBinding.tvCommand.text = adbInfo?.command
        mBinding.tvAdbLink.text = adbInfo?.key
        mBinding.tvAdbLink2.text = adbInfo?.adb
    }

    /**
     * Any pending ADB job is cancelled in both directions. Opening the panel starts a read for the
     * current target with the switch disabled, and the result is dropped if the target changed or
     * llAdb is no longer shown. With no target the panel opens without a read.
     */
    private fun toggleMainOrAdb(isMainUI: Boolean) {
        adbJob?.cancel()
        if (!isMainUI) {
            val target = resolveTarget()
            if (target != null) {
                mBinding.sbAdb.isEnabled = false
                adbJob = viewLifecycleOwner.lifecycleScope.launch {
                    val adbInfo = viewModel.readAdb(target)
                    if (!isTargetActive(target) || !mBinding.llAdb.isShown) return@launch
                    showAdbInfo(adbInfo)
                    mBinding.sbAdb.isEnabled = true
                }
            }
        }
        mBinding.layMain.armdeviceInfo_e(isMainUI)
        mBinding.llAdb.armdeviceInfo_e(!isMainUI)
    }

    /**
     * 切换主界面和剪切板界面
     * @param isMainUI true - 显示主界面
     *                false - 显示剪切板界面
     */
    private fun toggleMainOrClipboard(isMainUI: Boolean) {
        // Passes the current system clipboard text to KVPool.addClipboard before rebuilding the
        // list, so the panel opens with the latest copied text taken into account.
        if (!isMainUI) {
            KVPool.addClipboard(ClipboardUtils.getText().toString())
            setupClipboard()
        }
        mBinding.layMain.armdeviceInfo_e(isMainUI)
        mBinding.llClipboard.armdeviceInfo_e(!isMainUI)
    }

    private fun setupClipboard() {
        mBinding.ivBack2.armdevice_ac {
            toggleMainOrClipboard(true)
        }
        // The history is kept as a JSON array string in KVPool.globalClipboard; the title shows
        // its size over 10, so three entries give "(3/10)".
        val clipboards = GsonUtils.fromJson<List<String>>(
            KVPool.globalClipboard,
            object : TypeToken<List<String>>() {}.type
        )
        mBinding.tvClipboardTitle.text =
            requireContext().resources.getString(R.string.clipboard) + "(${clipboards.size}/10)"

        // A new adapter and empty view are created on every call, and each replaces the one set on
        // rvClipboard before.
        val adapter = ClipboardAdapter()

        val emptyView = CommonEmptyViewBinding.inflate(LayoutInflater.from(context)).root
        adapter.setEmptyView(emptyView)
        mBinding.rvClipboard.adapter = adapter

        adapter.setList(clipboards)

        mBinding.ivDelete.armdevice_ac {
            // Writes an empty JSON array, so the next setupClipboard parses an empty list and
            // shows "(0/10)".
            KVPool.globalClipboard = "[]"
            adapter.setList(ArrayList())
            mBinding.tvClipboardTitle.text =
                requireContext().resources.getString(R.string.clipboard) + "(0/10)"
            ToastUtils.showShort(requireContext().resources.getString(R.string.clipboard_cleared))
        }
        //单击-剪切板
        adapter.onBind = { holder, item ->
            holder.binding.iv1.armdevice_ac {
                // Each row hands its own entry text to BallElf.current()?.paste.
                BallElf.current()?.paste(requireContext(), item)
            }
        }
    }

    private fun onFullscreenClick() {
        // The tile's activated state is what gets stored: it is flipped first, then the new value
        // goes to setFullScreen, and only then does actionCallback run.
        mBinding.layFullscreen.isActivated = mBinding.layFullscreen.isActivated.not()
        BallElf.current()?.setFullScreen(mBinding.layFullscreen.isActivated)
        BallElf.current()?.actionCallback?.invoke()
    }

    private fun onProClick() {
        // Does nothing once KVPool.podProMode is set; in group play the whole vmList goes along
        // with the openElfWithList call.
        if (KVPool.podProMode) return
        Reporter.fireV2(REvent.phone_play_action("uiPro", BallElf.current()?.currentVm?.padCode, "ball"))
        BallElf.current()?.actionCallback?.invoke()
        if (BallElf.current()?.isGroupPlay == true) {
            BallElf.current()?.openElfWithList(requireContext(), true, BallElf.current()?.vmList)
        } else {
            BallElf.current()?.openElf(requireContext(), true)
        }
    }

    private fun onKeyboardClick() {
        Reporter.fireV2(REvent.phone_play_action("keyboard", BallElf.current()?.currentVm?.padCode, "ball"))
        BallElf.current()?.actionCallback?.invoke()
        // The keyboard tile and rlVb both pass 1 to reopenPopupCallback, while the pad name passes
        // 2.
        BallElf.current()?.reopenPopupCallback?.invoke(1)
    }

    private fun onPasteClick() {
        Reporter.fireV2(REvent.phone_play_action("clipboard", BallElf.current()?.currentVm?.padCode, "ball"))
        toggleMainOrClipboard(false)
    }

    private fun onScreenshotClick() {
        Reporter.fireV2(REvent.phone_play_action("screenshot", BallElf.current()?.currentVm?.padCode, "ball"))
        // Uses the view lifecycle scope, unlike onLocalScreenshotClick, which passes the
        // fragment's lifecycleScope.
        BallElf.current()?.takeScreenshot(requireContext(), viewLifecycleOwner.lifecycleScope)
        BallElf.current()?.actionCallback?.invoke()
    }

    private fun onVbClick() {
        BallElf.current()?.actionCallback?.invoke()
        BallElf.current()?.reopenPopupCallback?.invoke(1)
    }

    private fun onCopyPadCodeClick() {
        Reporter.fireV2(REvent.phone_action_click("copyPadCode", "ball"))
        ClipboardUtils.copyText(BallElf.current()?.currentVm?.getSubCode())
        ToastUtils.showShort(R.string.copied)
    }

    private fun onLocalShareClick() {
        Reporter.fireV2(REvent.phone_play_action("share", BallElf.current()?.currentVm?.padCode, "ball"))
        showShareDialog()
    }

    private fun onLocalAdbClick() {
        Reporter.fireV2(REvent.phone_play_action("adb", BallElf.current()?.currentVm?.padCode, "ball"))
        toggleMainOrAdb(false)
    }

    private fun onUploadClick() {
        Reporter.fireV2(REvent.phone_play_action("upload", BallElf.current()?.currentVm?.padCode, "ball"))
        if (BallElf.current()?.isGroupPlay == true) {
            BallElf.current()?.uploadSync()
        } else {
            BallElf.current()?.upload()
        }
    }

    private fun onRebootClick() {
        Reporter.fireV2(REvent.phone_play_action("reboot", BallElf.current()?.currentVm?.padCode, "ball"))
        if (BallElf.current()?.isGroupPlay == true) {
            BallElf.current()?.syncReboot()
        } else {
            BallElf.current()?.reboot()
        }
    }

    private fun onPadNameClick() {
        BallElf.current()?.actionCallback?.invoke()
        BallElf.current()?.reopenPopupCallback?.invoke(2)
    }

    /**
     * Steps back through vmList with wrap-around, so in a list of 3 the item at index 0 moves to
     * index 2. It shows a toast instead during group play, and returns if the current VM is not in
     * the list or the target is already selected. Otherwise only the target is marked selected
     * before switchTo.
     */
    private fun onPrevPhoneClick() {
        if (BallElf.current()?.isGroupPlay == true) {
            ToastUtils.showShort(R.string.group_running_tip)
            return
        }
        val list = BallElf.current()?.vmList ?: return
        val current = BallElf.current()?.currentVm ?: return
        val idx = list.indexOf(current)
        if (idx == -1) return
        val prev = if (idx > 0) idx - 1 else list.size - 1
        val target = list[prev]
        if (target.isSelected) return
        list.forEach { it.isSelected = it == target }
        BallElf.current()?.switchTo(requireContext(), target)

        // Reported after switchTo, so the pad code here is whatever currentVm holds at that
        // moment.
        Reporter.fireV2(REvent.phone_play_action("change_phone", BallElf.current()?.currentVm?.padCode, "ball"))
    }

    /**
     * Same as onPrevPhoneClick but forward: index 2 of a 3-item list wraps to 0, and a single-item
     * list targets itself and stops at the isSelected check if that item is already selected.
     */
    private fun onNextPhoneClick() {
        if (BallElf.current()?.isGroupPlay == true) {
            ToastUtils.showShort(R.string.group_running_tip)
            return
        }
        val list = BallElf.current()?.vmList ?: return
        val current = BallElf.current()?.currentVm ?: return
        val idx = list.indexOf(current)
        if (idx == -1) return
        val next = if (idx < list.size - 1) idx + 1 else 0
        val target = list[next]
        if (target.isSelected) return
        list.forEach { it.isSelected = it == target }
        BallElf.current()?.switchTo(requireContext(), target)

        Reporter.fireV2(REvent.phone_play_action("change_phone", BallElf.current()?.currentVm?.padCode, "ball"))
    }

    private fun onLiveClick() {
        Reporter.fireV2(REvent.phone_play_action("live", BallElf.current()?.currentVm?.padCode, "ball"))
        XPopup.Builder(requireActivity()).armdevice_au(false)
            .armdevice_as(false)
            .armdevice_an(false)
            .asCustom(
                LiveStreamingDialog(
                    requireActivity(),
                    0
                )
            ).show()
    }

    /**
     * In group play, exit goes through a dialog that cannot be cancelled: the positive button only
     * closes it, while the stop_group button calls exit and reports StopGroupPlay. Outside group
     * play, exit runs at once and the quit report is sent afterwards.
     */
    private fun onExitClick() {
        if (BallElf.current()?.isGroupPlay == true) {
            MessageAlertDialog(requireContext(), R.style.MessageDialogTheme).apply {
                setTitle(requireContext().resources.getString(R.string.exit_title))
                setMessage(R.string.exit_message)
                setPositiveButton(requireContext().resources.getString(R.string.confirm)) { dialog, _ ->
                    dialog.dismiss()
                }
                setNegativeButton(requireContext().resources.getString(R.string.stop_group)) { dialog, _ ->
                    dialog.dismiss()
                    BallElf.current()?.exit()
                    Reporter.fireV2(REvent.phone_action_click("StopGroupPlay", "batch"))
                }
                setCancelable(false)
            }.show()
        } else {
            BallElf.current()?.exit()
            Reporter.fireV2(REvent.phone_play_action("quit", BallElf.current()?.currentVm?.padCode, "ball"))
        }
    }

    private fun onLocalScreenshotClick() {
        BallElf.current()?.captureScreen(requireContext(), lifecycleScope)
        BallElf.current()?.actionCallback?.invoke()
    }

    private fun onPermissionClick() {
        toggleMainOrPermission(false)
    }

    /**
     * 切换主界面和权限界面
     * @param isMainUI true - 显示主界面
     *                false - 显示权限界面
     */
    private fun toggleMainOrPermission(isMainUI: Boolean) {
        // Reports "perm" only on the way into the permission panel, not on the way back to the
        // main layout.
        mBinding.layMain.armdeviceInfo_e(isMainUI)
        mBinding.llPermission.armdeviceInfo_e(!isMainUI)
        if (!isMainUI) {
            Reporter.fireV2(REvent.phone_play_action("perm", BallElf.current()?.currentVm?.padCode, "ball"))
        }
    }
}
