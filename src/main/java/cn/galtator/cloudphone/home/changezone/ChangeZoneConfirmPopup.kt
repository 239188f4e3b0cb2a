/*
 * Bottom popup that asks the user to confirm moving a device from its current zone to a chosen
 * target node, then submits the change task. onCreate binds the layout and fills both sides with
 * the data-centre name and the inventory description and tint. It then sets up the checkbox that
 * controls the confirm button and wires confirm to a coroutine request. A successful response
 * shows a toast, runs onTaskSuccess and dismisses the popup.
 */
package cn.galtator.cloudphone.home.changezone

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.service.request
import cn.galtator.cloudphone.service.vo.AddZoneChangeTaskReq
import cn.galtator.cloudphone.service.vo.CurrZoneResp
import cn.galtator.cloudphone.service.vo.Inventory
import cn.galtator.cloudphone.service.vo.ZoneListResp
import cn.galtator.cloudphone.widget.BaseBottomPopupView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.clickWithTrigger
import com.galtator.R
import com.galtator.databinding.PopupChangeZoneConfirmBinding
import kotlinx.coroutines.launch

@SuppressLint("ViewConstructor")
class ChangeZoneConfirmPopup(
    context: Context,
    val currZoneResp: CurrZoneResp,
    val targetNode: ZoneListResp.Node,
    val onTaskSuccess: () -> Unit,
) : BaseBottomPopupView(context) {

    /**
     * Assigned in onCreate, so any access before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: PopupChangeZoneConfirmBinding

    override fun onCreate() {
        super.onCreate()
        binding = PopupChangeZoneConfirmBinding.bind(popupImplView)

        // display current dc info
        binding.tvCurrentDc.text = currZoneResp.dcName
        // Takes the first Inventory whose level equals the reported inventory; with no match, the
        // description and tint keep the layout's defaults.
        val currentInvState = Inventory.values().find { (currZoneResp.inventory == it.level) }
        if (null != currentInvState) {
            binding.tvCurrentDesc.text = currentInvState.desc
            binding.ivCurrentLevel.imageTintList = ColorStateList.valueOf(ColorUtils.getColor(currentInvState.color))
        }

        // display target dc info
        binding.tvTargetDc.text = targetNode.dcName
        // Same lookup as above, using the target node's inventory level.
        val targetInvState = Inventory.values().find { (targetNode.inventory == it.level) }
        if (null != targetInvState) {
            binding.tvTargetDesc.text = targetInvState.desc
            binding.ivTargetLevel.imageTintList = ColorStateList.valueOf(ColorUtils.getColor(targetInvState.color))
        }

        // init checkbox state; in a different zone the confirm button follows the checkbox
        if ((currZoneResp.zoneId == targetNode.zoneId)) {
            // In the same zone, the button is enabled up front and no listener is attached, so
            // unchecking the box leaves confirm enabled.
            binding.cbSameZone.isChecked = true
            binding.tvConfirm.isEnabled = true
            binding.cbSameZone.text = context.getString(R.string.Et)
        } else {
            binding.cbSameZone.isChecked = false
            binding.cbSameZone.text = context.getString(R.string.oE)
            binding.cbSameZone.setOnCheckedChangeListener { _, isChecked ->
                binding.tvConfirm.isEnabled = isChecked
            }
        }

        binding.tvConfirm.clickWithTrigger {
            lifecycleScope.launch {
                // True only when both zone ids match and the box is still checked; for a different
                // zone it is always false, even though the box had to be checked to enable
                // confirm.
                val sameBrand = (currZoneResp.zoneId == targetNode.zoneId) && binding.cbSameZone.isChecked
                val resp = request {
                    addZoneChangeTask(AddZoneChangeTaskReq(currZoneResp.equipmentId, targetNode.dc, sameBrand))
                }
                // On a failed response nothing happens here, and the popup stays open for another
                // try.
                if (resp.isOk) {
                    ToastUtils.showShort(R.string.mw)
                    onTaskSuccess.invoke()
                    dismiss()
                }
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return com.galtator.R.layout.c6
    }
}
