/*
 * Lets the user pick one of seven fixed wait times, in seconds, for KVPool.vmNoOpWaitTimeSecond
 * from a sheet of radio rows. The pending pick is held in pendingSeconds. It is seeded from saved
 * state or the stored value, changed by selectSeconds on each row tap and kept across recreation
 * by onSaveInstanceState. The cancel button's handler is the only place that writes it to KVPool;
 * the close icon, divider and confirm button finish without writing.
 */
package cn.galtator.cloudphone.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import cn.galtator.cloudphone.helper.KVPool
import cn.galtator.cloudphone.widget.setupAccountSheetHeader
import com.galtator.R
import com.galtator.databinding.ActivityAutoStandbyTimeBinding
import com.britenia.baseview.FullScreenCompatActivity

class AutoStandbyTimeActivity : FullScreenCompatActivity<ActivityAutoStandbyTimeBinding>() {
    companion object {
        const val KEY_PENDING_SECONDS = "pending_seconds"

        fun start(context: Context) {
            context.startActivity(Intent(context, AutoStandbyTimeActivity::class.java))
        }
    }

    override val fullScreenEnabled: Boolean = true

    override fun inflateBinding(inflater: LayoutInflater): ActivityAutoStandbyTimeBinding {
        return ActivityAutoStandbyTimeBinding.inflate(inflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        applySystemBarInsets(bottomView = binding.root)
        binding.sheetHeader.setupAccountSheetHeader()
        binding.sheetHeader.sheetTitle.setText(R.string.auto_standby_time)
        binding.sheetHeader.sheetClose.setOnClickListener {
            finish()
        }
        binding.divider.setOnClickListener {
            finish()
        }
        binding.confirmButton.setOnClickListener {
            finish()
        }

        // Each Choice ties a seconds value to its row and radio button; -1 is matched and stored
        // like any other value.
        val choices = listOf(
            Choice(300, binding.optionLayout1, binding.optionRadio1),
            Choice(600, binding.optionLayout2, binding.optionRadio2),
            Choice(1200, binding.optionLayout3, binding.optionRadio3),
            Choice(1800, binding.optionLayout4, binding.optionRadio4),
            Choice(7200, binding.optionLayout5, binding.optionRadio5),
            Choice(86400, binding.optionLayout6, binding.optionRadio6),
            Choice(-1, binding.optionLayout7, binding.optionRadio7)
        )
        // A recreated activity resumes the unsaved pick; a fresh start, or a bundle without the
        // key, uses the stored KVPool value.
        val initialSeconds = savedInstanceState?.getInt(
            KEY_PENDING_SECONDS,
            KVPool.vmNoOpWaitTimeSecond
        ) ?: KVPool.vmNoOpWaitTimeSecond
        // Unknown stored values fall back to two hours
        selectSeconds(choices, choices.firstOrNull { it.seconds == initialSeconds }?.seconds ?: 7200)

        choices.forEach { choice ->
            choice.row.setOnClickListener {
                selectSeconds(choices, choice.seconds)
            }
        }

        binding.cancelButton.setOnClickListener {
            // Disabled first so that a second tap before the activity closes does not run the
            // write again.
            it.isEnabled = false
            KVPool.vmNoOpWaitTimeSecond = pendingSeconds
            finish()
        }
    }

    /**
     * This starting value is replaced by the selectSeconds call in initView.
     */
    private var pendingSeconds: Int = 7200

    /**
     * Checks only the button whose seconds equal the argument and copies that onto its row's
     * selected state. With 600, only optionRadio2 and optionLayout2 end up on. A value matching no
     * choice leaves every button unchecked but still becomes pendingSeconds.
     */
    private fun selectSeconds(choices: List<Choice>, seconds: Int) {
        pendingSeconds = seconds
        choices.forEach {
            it.button.isChecked = it.seconds == seconds
            it.row.isSelected = it.button.isChecked
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_PENDING_SECONDS, pendingSeconds)
    }

    data class Choice(
        val seconds: Int,
        val row: View,
        val button: RadioButton
    )
}
