/*
 * Trims the charge amount field to at most two decimal places as the user types; only
 * onTextChanged does any work.
 */
package cn.galtator.cloudphone.home

import android.text.Editable
import android.text.TextWatcher
import com.galtator.databinding.DialogCloudSpaceBuyBinding

class AmountTextWatcher(
    private val binding: DialogCloudSpaceBuyBinding
) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        val text = charSequence.toString()
        // Keep at most two digits after the decimal point
        if (text.contains(".") && text.length - text.indexOf(".") > 3) {
            // For "12.345" the dot is at 2 and 6 - 2 = 4 > 3, so the text becomes "12.34"; setText
            // calls this watcher again, where 5 - 2 = 3 ends the loop.
            binding.etChargeAmount.setText(text.substring(0, text.indexOf(".") + 3))
            // The cursor is moved back to the end after the text is replaced.
            binding.etChargeAmount.setSelection(binding.etChargeAmount.text.length)
        }
    }

    override fun afterTextChanged(editable: Editable?) {
    }

}
