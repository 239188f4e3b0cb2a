/*
 * Bottom popup that lets the user pick one group, with mBoxGroup's id preselected. Confirm passes
 * the adapter's selection, which may be null, to onGroupSelected and then dismisses. The third
 * text view opens BoxGroupListActivity and dismisses. Views are bound in onCreate, so setTitle
 * takes effect only if it is called before the popup is created.
 */
package cn.galtator.cloudphone.box

import android.content.Context
import cn.galtator.cloudphone.service.vo.BoxGroup
import cn.galtator.cloudphone.widget.BaseBottomPopupView
import com.galtator.R
import com.galtator.databinding.PopupBoxGroupBinding

class BoxGroupPopup(
    context: Context,
    val rawGroupData: List<BoxGroup?>,
    val mBoxGroup: BoxGroup?,
    private val onGroupSelected: (BoxGroup?) -> Unit
) : BaseBottomPopupView(context) {
    private lateinit var binding: PopupBoxGroupBinding
    private lateinit var groupAdapter: BoxGroupAdapter
    /**
     * Read only once, in setupViews, so later changes are not shown.
     */
    private var title: String? = null
    override fun getImplLayoutId(): Int {
        return R.layout.a6
    }

    fun setupViews() {
        binding.cancelButton.setOnClickListener { dismiss() }
        binding.confirmButton.setOnClickListener {
            onGroupSelected(groupAdapter.findSelectedGroup())
            dismiss()
        }
        binding.thirdTextView.setOnClickListener {
            BoxGroupListActivity.start(context)
            dismiss()
        }
        groupAdapter = BoxGroupAdapter().apply {
            binding.groupList.adapter = this
            // The id is set before submitList so that the first bind already shows the check.
            selectedGroupId = mBoxGroup?.id
            submitList(rawGroupData)
        }
        if (!title.isNullOrEmpty()) {
            binding.fourthTextView.text = title
        }
    }

    override fun onCreate() {
        super.onCreate()
        // setupViews relies on this binding being set first.
        binding = PopupBoxGroupBinding.bind(getPopupImplView())
        setupViews()
    }

    fun setTitle(title1: String) {
        title = title1
    }
}
