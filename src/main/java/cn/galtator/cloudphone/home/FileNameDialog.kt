/*
 * Dialog that asks for a name, prefilled when fileName is non-empty, and passes the trimmed text
 * with sourceId to onSave. onCreate inflates the layout, then binds, fills and wires the views in
 * that order, because fillViews and bindListeners read the lateinit fields that bindViews sets. A
 * null or empty title or message keeps the layout's own text.
 */
package cn.galtator.cloudphone.home

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.galtator.R

class FileNameDialog(
    context: Context,
    val fileName: String = "",
    val sourceId: Long = 0,
    var title: String? = "",
    var message: String? = "",
    var hint: String? = "",
    private val onSave: ((String, Long) -> Unit)? = null
) : Dialog(context) {

    /**
     * Assigned in bindViews during onCreate; reading any of these before the dialog is created
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var etFileName: EditText
    private lateinit var btnCancel: Button
    private lateinit var btnSave: Button
    private lateinit var ivClose: ImageView
    private lateinit var tvTitleName: TextView
    private lateinit var tvMessage: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_file_name, null)
        setContentView(view)

        // 设置透明背景和合适的窗口大小
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        }

        bindViews(view)
        fillViews()
        bindListeners()
    }

    private fun bindViews(view: View) {
        etFileName = view.findViewById(R.id.etFileName)
        btnCancel = view.findViewById(R.id.btnCancel)
        btnSave = view.findViewById(R.id.btnSave)
        ivClose = view.findViewById(R.id.ivClose)
        tvMessage = view.findViewById(R.id.tvMessage)
        tvTitleName = view.findViewById(R.id.tvTitleName)
    }

    private fun fillViews() {
        if (fileName.isNotEmpty()) {
            etFileName.setText(fileName)
        }
        // Assigned even when null or empty, which replaces any hint set in the layout.
        etFileName.hint = hint
        if (title.isNullOrEmpty().not()) {
            tvTitleName.text = title;
        }
        if (message.isNullOrEmpty().not()) {
            tvMessage.text = message;
        }
    }

    private fun bindListeners() {
        ivClose.setOnClickListener { dismiss() }
        btnCancel.setOnClickListener { dismiss() }

        // Blank or whitespace-only input shows a toast and leaves the dialog open. Otherwise the
        // callback runs before dismiss, and with a null onSave the dialog just closes.
        btnSave.setOnClickListener {
            val deviceName = etFileName.text.toString().trim()
            if (deviceName.isEmpty()) {
                Toast.makeText(context, "请输入设备名称", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            onSave?.invoke(deviceName, sourceId)

            dismiss()
        }
    }
}
