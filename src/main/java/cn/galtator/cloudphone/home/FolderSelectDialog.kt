/*
 * Shows a title-less dialog with a transparent background that lists folders in a RecyclerView.
 * Tapping an item records it through the adapter's onItemSelected callback, and Save hands the
 * recorded folder to onSave before dismissing. Close and Cancel only dismiss. onCreate must bind
 * the views before the list and button setup, since both use the lateinit views.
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
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.service.vo.CloudFileFolderEntity
import com.galtator.R

/**
 * 文件夹选择 Dialog
 *
 */
class FolderSelectDialog(
    context: Context,
    val folderList: List<CloudFileFolderEntity> = arrayListOf(),
    private val onSave: ((CloudFileFolderEntity) -> Unit)? = null
) : Dialog(context) {

    /**
     * Stays null until an item is tapped; Save then passes a new CloudFileFolderEntity() instead.
     */
    private var selectedFolder: CloudFileFolderEntity? = null  // 选中的文件夹

    // 延迟初始化的控件
    private  lateinit var ivClose: ImageView
    private  lateinit var btnCancel: Button
    private  lateinit var btnSave: Button
    private  lateinit var tvTitle: TextView
    private  lateinit var tvSubtitle: TextView
    private  lateinit var selectList: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Inflated with a null parent, so the root's XML layout params are not applied.
        val view = LayoutInflater.from(super.getContext()).inflate(R.layout.q0, null)
        setContentView(view)
        window?.apply {
            setBackgroundDrawable(android.graphics.drawable.ColorDrawable(Color.TRANSPARENT))
            // Set after setContentView so the wrap-content size applies to the inflated layout.
            setLayout(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        }
        bindViews(view)
        setupList()
        setupButtons()
    }

    private fun bindViews(view: View) {
        btnCancel = view.findViewById(R.id.z)
        btnSave = view.findViewById(R.id.l0)
        ivClose = view.findViewById(R.id.Zb)
        tvSubtitle = view.findViewById(R.id.ij)
        tvTitle = view.findViewById(R.id.Ht)
        selectList = view.findViewById(R.id.h9)
    }

    private fun setupButtons() {
        ivClose.setOnClickListener { dismiss() }
        btnCancel.setOnClickListener { dismiss() }
        btnSave.setOnClickListener {
            // onSave runs even with no selection, receiving a default-constructed entity rather
            // than null.
            onSave?.invoke(selectedFolder ?: CloudFileFolderEntity())
            dismiss()
        }
    }

    private fun setupList() {
        val adapter = FolderSelectAdapter(folderList)
        selectList.layoutManager = LinearLayoutManager(context)
        selectList.adapter = adapter
        // Only the latest tap is kept; a second tap overwrites the first.
        adapter.onItemSelected = { folder ->
            selectedFolder = folder
        }
    }
}
