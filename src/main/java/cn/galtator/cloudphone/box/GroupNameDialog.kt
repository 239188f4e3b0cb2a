/*
 * Edits a group's name and sort value in a dialog. onCreate inflates the layout, binds the
 * lateinit views, fills them from the constructor values and then wires the buttons, so the
 * binding has to come first. Save trims both fields and passes them to onConfirm before closing.
 * The close icon and the cancel button dismiss the dialog without calling it.
 */
package cn.galtator.cloudphone.box

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import com.galtator.R

class GroupNameDialog(
    context: Context,
    private val groupName: String = "",
    private val sortNum: String = "",
    private val onConfirm: ((groupName: String, sortNum: String) -> Unit)? = null
) : Dialog(context) {

    private lateinit var groupNameInput: EditText
    private lateinit var sortInput: EditText
    private lateinit var cancelButton: Button
    private lateinit var saveButton: Button
    private lateinit var closeIcon: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        val root = LayoutInflater.from(context).inflate(R.layout.t1, null)
        setContentView(root)

        // The transparent background leaves only the inflated layout visible.
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        bindViews(root)
        fillInitialValues()
        setupListeners()
    }

    private fun bindViews(root: View) {
        groupNameInput = root.findViewById(R.id.J7)
        sortInput = root.findViewById(R.id.Z7)
        cancelButton = root.findViewById(R.id.z)
        saveButton = root.findViewById(R.id.l0)
        closeIcon = root.findViewById(R.id.Zb)
    }

    private fun fillInitialValues() {
        groupNameInput.setText(groupName)
        sortInput.setText(sortNum)
    }

    private fun setupListeners() {
        closeIcon.setOnClickListener { dismiss() }
        cancelButton.setOnClickListener { dismiss() }
        saveButton.setOnClickListener {
            val newGroupName = groupNameInput.text.toString().trim()
            // The sort value is passed on as trimmed text with no numeric check, so an empty or
            // non-numeric entry reaches onConfirm.
            val newSort = sortInput.text.toString().trim()
            // An empty group name shows a short toast and leaves the dialog open with both inputs
            // kept.
            if (newGroupName.isEmpty()) {
                Toast.makeText(context, "请输入设备名称", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            onConfirm?.invoke(newGroupName, newSort)
            dismiss()
        }
    }
}
