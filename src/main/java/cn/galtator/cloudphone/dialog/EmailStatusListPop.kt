/*
 * Shows a list of EmailStatus entries in a transparent popup that slides in from the bottom and
 * out toward it. When the content view is created, an adapter is filled with the constructor list
 * and given a click handler. That handler stores the tapped position, closes the popup and then
 * reports the position and status to the listener, if one is set. getSelectedStatus reads the
 * stored position back afterwards.
 */
package cn.galtator.cloudphone.dialog

import android.animation.Animator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.galtator.cloudphone.dialog.adapter.EmailStatusAdapter
import cn.galtator.cloudphone.service.vo.EmailStatus
import com.galtator.R
import com.galtator.databinding.BasePopGeneralListBinding
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

class EmailStatusListPop(
    context: Context?,
    private val statusList: List<EmailStatus>
) : BasePopupWindow(context) {

    private var adapter: EmailStatusAdapter? = null
    private var itemClickListener: OnStatusSelectedListener? = null
    /**
     * A value of -1 means nothing has been picked yet. It changes only when a row is tapped, so
     * dismissing the popup any other way leaves it unchanged.
     */
    private var selectedIndex: Int = -1

    init {
        setContentView(R.layout.base_pop_general_list)
        setBackground(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onCreateDismissAnimation(): Animator =
        AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM).toShow()

    override fun onCreateShowAnimation(): Animator =
        AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM).toShow()

    override fun onViewCreated(contentView: View) {
        val binding = BasePopGeneralListBinding.bind(contentView)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = EmailStatusAdapter()
        binding.recyclerView.adapter = adapter
        adapter?.setList(statusList)
        setupListeners()
    }

    private fun setupListeners() {
        adapter?.setOnItemClickListener { _, _, position ->
            val currentAdapter = adapter ?: return@setOnItemClickListener
            val selectedItem = currentAdapter.data[position]
            selectedIndex = position
            dismiss()
            // Called after dismiss() is requested, so selectedIndex already holds this position
            // inside the callback.
            itemClickListener?.onStatusSelected(position, selectedItem)
        }
    }

    /**
     * 获取当前选中的状态
     */
    fun getSelectedStatus(): EmailStatus? {
        // The explicit check keeps -1 away from the adapter. Before onViewCreated the adapter is
        // null, and the result is null too.
        return if (selectedIndex < 0) null else adapter?.getItem(selectedIndex)
    }

    fun setItemClickListener(itemCLickListener: OnStatusSelectedListener) {
        this.itemClickListener = itemCLickListener
    }

    interface OnStatusSelectedListener {
        fun onStatusSelected(position: Int, status: EmailStatus)
    }
}
