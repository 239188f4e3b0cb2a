/*
 * Shows a list of EmailService entries in a transparent popup that slides up from the bottom and
 * slides back down when closed. The list adapter is built when the content view is created, filled
 * with the constructor list and given a click handler. A tap records the position, closes the
 * popup and then hands the position and item to the registered listener. The recorded position can
 * also be read back later through getSelectedItem.
 */
package cn.galtator.cloudphone.dialog

import android.animation.Animator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.galtator.cloudphone.dialog.adapter.EmailServiceFromOrderAdapter
import cn.galtator.cloudphone.service.vo.EmailService
import com.galtator.R
import com.galtator.databinding.BasePopGeneralListBinding
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

class EmailServiceListPop(
    context: Context?,
    private val dataList: List<EmailService>
) : BasePopupWindow(context) {
    private var adapter: EmailServiceFromOrderAdapter? = null
    private var itemClickListener: OnServiceSelectedListener? = null
    /**
     * Stays -1 until a row is tapped, and only the click handler changes it.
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
        adapter = EmailServiceFromOrderAdapter()
        binding.recyclerView.adapter = adapter
        adapter?.setList(dataList)
        setupListeners()
    }

    private fun setupListeners() {
        adapter?.setOnItemClickListener { _, _, position ->
            val currentAdapter = adapter ?: return@setOnItemClickListener
            val selectedItem = currentAdapter.data[position]
            selectedIndex = position

            // 回调
            dismiss()
            // The listener runs after dismiss() is requested, with selectedIndex already set. If
            // no listener is registered, the selection is only recorded.
            itemClickListener?.onServiceSelected(position, selectedItem)
        }
    }

    /**
     * 获取当前选中的邮箱服务
     */
    fun getSelectedItem(): EmailService? {
        // getOrNull turns the initial -1 into null, and a null adapter (before the view exists)
        // also yields null.
        return adapter?.data?.getOrNull(selectedIndex)
    }

    fun setItemClickListener(itemCLickListener: OnServiceSelectedListener) {
        this.itemClickListener = itemCLickListener
    }

    interface OnServiceSelectedListener {
        fun onServiceSelected(position: Int, service: EmailService)
    }
}
