/*
 * Shows a dialog styled with the app's dialog theme, whose content is inflated through view
 * binding in onCreate; tapping the QR code icon closes it.
 */
package cn.galtator.cloudphone.activity.mirror_market

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.galtator.R
import com.galtator.databinding.DialogQrCodeBinding

class QrCodeDialog(context: Context) : Dialog(context, R.style.DialogTheme) {
    private lateinit var binding: DialogQrCodeBinding
    private var dialogContext: Context = context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogQrCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // initViews must run after binding is assigned above, since it reads binding to attach the
        // click listener.
        initViews()
    }

    private fun initViews() {
        binding.qrCodeIcon.setOnClickListener {
            dismiss()
        }
    }
}
