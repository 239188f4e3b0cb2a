/*
 * Shows three message notification switches, fills them from locally stored values and sends each
 * change to the server. The stored values are loaded in a coroutine and written with
 * setCheckedNoEvent, so filling the switches does not trigger the listeners attached right after.
 * Each switch is paired with one MsgSwitch property through a property reference.
 */
package cn.galtator.cloudphone.mine.msgcenter

import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.helper.KVLoader
import cn.galtator.cloudphone.helper.KVPool
import cn.galtator.cloudphone.service.ServiceRequest
import cn.galtator.cloudphone.service.vo.MsgSwitch
import com.kyleduo.switchbutton.SwitchButton
import com.lxj.androidktx.core.clickWithTrigger
import com.galtator.R
import com.galtator.utils.ex.setupTitleBar
import com.galtator.databinding.ActivityMsgSettingBinding
import com.britenia.baseview.FullScreenCompatActivity
import kotlin.reflect.KMutableProperty1
import kotlinx.coroutines.launch

class MsgSettingActivity : FullScreenCompatActivity<ActivityMsgSettingBinding>() {

    override fun createBinding(inflater: LayoutInflater): ActivityMsgSettingBinding {
        return ActivityMsgSettingBinding.inflate(layoutInflater)
    }

    override fun setUp(savedInstanceState: Bundle?) {
        binding.run {
            titleLayout.setupTitleBar()
            titleLayout.titleText.text = resources.getString(R.string.Tj)
            titleLayout.iconImage.clickWithTrigger { finish() }

            lifecycleScope.launch {
                KVLoader.load()
                binding.switchPush.setCheckedNoEvent(KVPool.messageRepayment)
                binding.switchSound.setCheckedNoEvent(KVPool.messageTransfer)
                binding.switchVibrate.setCheckedNoEvent(KVPool.messageCreate)
            }

            setSwitchListener(binding.switchPush, MsgSwitch::vcMessageRepayment)
            setSwitchListener(binding.switchSound, MsgSwitch::vcMessageTransfer)
            setSwitchListener(binding.switchVibrate, MsgSwitch::vcMessageCreate)
        }
    }

    /**
     * Sends a MsgSwitch with only the given property set, 1 for on and 0 for off, and leaves the
     * other properties as constructed.
     */
    private fun setSwitchListener(
        switchButton: SwitchButton,
        prop: KMutableProperty1<MsgSwitch, Int?>
    ) {
        // Each toggle launches its own request in the activity's lifecycle scope, so the request
        // is cancelled when the activity is destroyed.
        switchButton.setOnCheckedChangeListener { _, isChecked ->
            lifecycleScope.launch {
                val msgSwitch = MsgSwitch().also { prop.set(it, if (isChecked) 1 else 0) }
                val resp = ServiceRequest.request {
                    updateMessageSystem(msgSwitch)
                }
                // Revert the switch when the server rejects the change.
                if (resp.isBad()) {
                    // Uses the no-event setter so that the revert does not send another request.
                    switchButton.setCheckedNoEvent(!isChecked)
                }
            }
        }
    }
}
