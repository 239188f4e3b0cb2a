/*
 * Shows the current ball session's cloud phone list and lets the user switch the active phone from
 * it. onViewCreated sorts the session's vmList in place using splitPadName keys and hands it to
 * VmAdapter. It also wires the name and copy-id views. VmAdapter calls onBindListener on every
 * bind, so the fragment attaches each row's handler there. A row's handler marks the tapped item
 * as selected in both the adapter data and the session list, then asks the session to switch,
 * using switchToList in group play.
 */
package cn.galtator.cloudphone.activity.ball

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.androidktx.core.armdevice_ad
import com.galtator.R
import com.galtator.bean.cvm.CloudVM
import com.galtator.databinding.DialogFloatBallTab3Binding
import com.galtator.databinding.ItemFloatBallCvmListBinding

class BallTab3Fragment : BaseBallTabFragment<DialogFloatBallTab3Binding>() {
    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = DialogFloatBallTab3Binding.inflate(inflater, container, false)

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = VmAdapter()
        mBinding.recyclerView.adapter = adapter
        val vmList = BallElf.current()?.vmList
        // Sorted in place: by name text, then by the number in the name, then by equipment id descending
        vmList?.sortWith(compareBy<CloudVM>({ v -> splitPadName(v.padName ?: "").first }, { v -> splitPadName(v.padName ?: "").second }).thenByDescending { v -> v.equipmentId })
        adapter.setList(vmList)
        mBinding.tvName.text = BallElf.current()?.currentVm?.padName
        // The name view runs the session's actionCallback and then reopenPopupCallback with 0;
        // both calls are skipped when there is no current session.
        mBinding.tvName.armdevice_ad {
            BallElf.current()?.actionCallback?.invoke()
            BallElf.current()?.reopenPopupCallback?.invoke(0)
        }
        mBinding.copyId.armdevice_ad {
            Reporter.fireV2(REvent.phone_action_click("copyPadCode", "ball"))
            val selectedVm = BallElf.current()?.currentVm
            ClipboardUtils.copyText(selectedVm?.getSubCode())
            ToastUtils.showShort(R.string.v7)
        }
        adapter.onBindListener = { vh, v ->
            vh.binding.root.armdevice_ad {
                // Tapping the row that is already selected does nothing, and while the session is
                // busy the selection stays unchanged and only a toast is shown.
                if (!v.isSelected) {
                    if (BallElf.current()?.isBusy == true) {
                        ToastUtils.showShort(R.string.Vw)
                    } else {
                        // Exactly one item ends up selected, matched by equality with the tapped
                        // item; notifyDataSetChanged rebinds every row so the previous highlight
                        // is cleared.
                        adapter.data.onEach { it.isSelected = (it == v) }
                        adapter.notifyDataSetChanged()
                        BallElf.current()?.vmList?.onEach { it.isSelected = (it == v) }
                        BallElf.current()?.let { ball ->
                            // Group play switches the main phone within the group.
                            if (ball.isGroupPlay == true) ball.switchToList(requireContext(), v, ball.vmList) else ball.switchTo(requireContext(), v)
                        }
                        // currentVm is read after the switch call, so the reported padCode is
                        // whatever the session holds at that moment.
                        Reporter.fireV2(REvent.phone_play_action("change_phone", BallElf.current()?.currentVm?.padCode, "ball"))
                    }
                }
            }
        }
    }

    /**
     * Splits a pad name into the name without its first number and that number (0 if none).
     */
    fun splitPadName(padName: String): Pair<String, Long> {
        // Example: "pad12-3" finds 12 and 3, giving id 12 and text "pad-3". A digit run too long
        // for Long makes toLong throw, so id stays 0 while those digits are still removed; an
        // empty name gives ("", 0).
        val ids = Regex("\\d+").findAll(padName).toList()
        var id = 0L
        if (ids.isNotEmpty()) {
            try {
                id = ids.first().value.toLong()
            } catch (_: Exception) {
            }
        }
        val text = if (ids.isNotEmpty()) padName.removeRange(ids.first().range) else padName
        return text to id
    }

    class VmAdapter : BaseQuickAdapter<CloudVM, VmVH>(R.layout.K3) {
        var onBindListener: ((VmVH, CloudVM) -> Unit)? = null

        /**
         * The listener runs before the row's views are filled, and it is read on every bind, so a
         * listener assigned after setList still reaches rows bound later.
         */
        override fun convert(holder: VmVH, item: CloudVM) {
            onBindListener?.invoke(holder, item)
            holder.binding.root.isActivated = item.isSelected
            holder.binding.padName.text = item.padName
            holder.binding.subCode.text = context.resources.getString(R.string.z5, item.getSubCode())
        }

        override fun onCreateDefViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): VmVH {
            val binding: ItemFloatBallCvmListBinding = ItemFloatBallCvmListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return VmVH(binding)
        }
    }

    class VmVH(val binding: ItemFloatBallCvmListBinding) : BaseViewHolder(binding.root)

    companion object {
        /**
         * Arguments are an empty Bundle; the fragment reads all of its data from BallElf.current()
         * instead.
         */
        fun newInstance(): BallTab3Fragment = BallTab3Fragment().apply {
            arguments = Bundle()
        }
    }
}
