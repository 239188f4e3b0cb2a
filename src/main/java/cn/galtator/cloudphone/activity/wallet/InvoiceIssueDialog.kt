/*
 * Shows a centered dialog with an email field prefilled from emailString, used to request invoices
 * for orderIdList. Cancel only dismisses. Issue starts a coroutine on the owner's lifecycle scope,
 * sends the request on the IO dispatcher, shows a toast and then dismisses.
 */
package cn.galtator.cloudphone.activity.wallet

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.service.requestApi
import cn.galtator.cloudphone.service.vo.InvoiceRequest
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SizeUtils
import com.lxj.androidktx.core.click
import com.galtator.R
import com.galtator.databinding.DialogInvoiceIssueBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InvoiceIssueDialog(
    private val context: Context,
    val orderIdList: List<String>,
    val emailString: String,
    val lifecycleOwner: LifecycleOwner
) : Dialog(context, R.style.DialogTheme) {

      /**
       * Assigned in onCreate, so the click handlers can only use it once the dialog has been
       * shown.
       */
      private lateinit var binding : DialogInvoiceIssueBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogInvoiceIssueBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.run {
            setGravity(Gravity.CENTER)
            // 14dp horizontal margin on each side
            val hor = SizeUtils.dp2px(14f)
            // For example, a 1080px-wide screen at 3x density gives hor = 42, so the window is
            // 1080 - 84 = 996px wide.
            setLayout(this@InvoiceIssueDialog.context.resources.displayMetrics.widthPixels - hor * 2, ViewGroup.LayoutParams.WRAP_CONTENT)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        binding.inputField.setText(emailString)
        binding.btnCancel.click {
            dismiss()
        }
        binding.btnIssue.click {
            // The coroutine belongs to lifecycleOwner, not to the dialog, so the request keeps
            // running until that owner is destroyed. Each tap starts a new request.
            lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                val invoiceInfo = withContext(Dispatchers.IO) {
                    requestApi {
                        // Sends the field's current text, which may have been edited from
                        // emailString.
                        it.invoiceOrders(InvoiceRequest(orderIdList, binding.inputField.text.toString()))
                    }
                }
                // On failure the toast shows the server's msg as it was returned.
                if (invoiceInfo.isOk) ToastUtils.showShort(context.resources.getString(R.string.invoice_issue_success)) else ToastUtils.showShort(invoiceInfo.msg)
                dismiss()
            }
        }
    }

}
