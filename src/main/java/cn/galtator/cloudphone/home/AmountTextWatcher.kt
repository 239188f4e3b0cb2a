package cn.galtator.cloudphone.home

import android.text.Editable
import android.text.TextWatcher
import com.galtator.databinding.DialogCloudSpaceBuyBinding

class AmountTextWatcher(
    private val binding: DialogCloudSpaceBuyBinding
) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
        val charSequence2 = charSequence.toString()
        // Keep at most two digits after the decimal point
        if (charSequence2.contains(".") && charSequence2.length - charSequence2.indexOf(".") > 3) {
            // E.g. "12.345" becomes "12.34". setText fires this watcher again, and the trimmed
            // text passes the check.
            binding.etChargeAmount.setText(charSequence2.substring(0, charSequence2.indexOf(".") + 3))
            // Puts the cursor back at the end of the trimmed text.
            binding.etChargeAmount.setSelection(binding.etChargeAmount.text.length)
        }
    }

    override fun afterTextChanged(editable: Editable?) {
    }

}
