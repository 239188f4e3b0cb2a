/*
 * An abstract fragment that shows selectable items in a four-column grid and hands the chosen ones
 * to an UploadListener for upload. onViewCreated reads the page index and item type from the
 * arguments, then wires the grid, spacing, adapter and button click. It calls the subclass's
 * loadData last. Item taps toggle selection, update the upload button and select-all checkbox, and
 * notify the listener. The UploadListener.Ui callbacks (resetUi, showError, clearSelection) let
 * the listener enable, disable or reset these controls.
 */
package cn.galtator.cloudphone.upload.sub

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.service.vo.GlideSupportSelectableItemInfo
import cn.galtator.cloudphone.upload.GridItemChooseAdapter
import cn.galtator.cloudphone.upload.listener.UploadListener
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SizeUtils
import com.galtator.R
import com.galtator.databinding.FragmentAppUploadBinding
import com.galtator.utils.function.OnSafeClickListener
import com.galtator.widget.OnItemClickListener
import com.britenia.baseview.BaseCompatFragment

abstract class BaseUploadFragment : BaseCompatFragment<FragmentAppUploadBinding>(),
    OnItemClickListener<GlideSupportSelectableItemInfo, GridItemChooseAdapter.ViewHolder>, OnSafeClickListener,
    UploadListener.Ui {
    /**
     * Page position from KEY_INDEX. resolveListener only returns a listener when the listener
     * reports this page as selected.
     */
    private var index = 0

    var adapter: GridItemChooseAdapter? = null

    /**
     * Overwritten from KEY_TYPE in onViewCreated and passed to the adapter.
     */
    var itemType: Int = 4

    companion object {
        const val KEY_TYPE = "type"
        const val KEY_INDEX = "index"
    }

    /**
     * An explicitly set listener takes precedence over the parent fragment and the activity.
     */
    private var listener: UploadListener? = null

    /**
     * Subclasses return false to keep the select-all checkbox hidden even when the VM list is
     * present.
     */
    open fun isSelectionEnabled(): Boolean = true

    override fun resetUi() {
        mBinding.countText.text = resources.getString(R.string.upload_button_enabled)
        mBinding.countText.isEnabled = true
        mBinding.selectAllCheckBox.isEnabled = true
    }

    /**
     * 设置监听器
     *
     * @param listener 监听器
     */
    fun setListener(listener: UploadListener?) {
        this.listener = listener
    }

    /**
     * 解决监听器
     *
     * @return 监听器
     */
    fun resolveListener(): UploadListener? {
        // Looks up the listener in order: explicit one, parent fragment, then activity.
        val currentListener = listener
            ?: parentFragment as? UploadListener
            ?: activity as? UploadListener
        // Yields null when the listener says this page is not selected, so events from pages not
        // on screen are dropped.
        return if (currentListener != null && currentListener.isPageSelected(index)) currentListener else null
    }

    override fun showError() {
        mBinding.countText.text = resources.getString(R.string.upload_button_disabled)
        mBinding.countText.isEnabled = false
        mBinding.selectAllCheckBox.isEnabled = false
    }

    @SuppressLint("StringFormatMatches")
    override fun onSafeClick(v: View) {
        if (adapter == null) return
        // The != false test also returns when the list is null.
        if (adapter?.appInfoList?.isEmpty() != false) return
        val uploadListener = resolveListener()
        val list = adapter?.appInfoList?.filter { it.isSelected }
        if (list.isNullOrEmpty()) return
        // At most 50 items per request. For example, 51 selected items show a toast and send
        // nothing.
        if (list.size > 50) {
            ToastUtils.showShort(resources.getString(R.string.max_select_count_tip, 50))
            return
        }
        // Select-all counts only when the box is both checked and visible, so a checked but hidden
        // box is ignored. With no resolved listener, nothing is sent.
        uploadListener?.requestUpload(
            UploadListener.Config(
                mBinding.selectAllCheckBox.isChecked && mBinding.selectAllCheckBox.visibility == View.VISIBLE,
                index
            ), this
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getInt yields 0 when arguments exist but lack the key. The fallbacks after ?: apply only
        // when arguments is null.
        index = arguments?.getInt(KEY_INDEX) ?: 0
        itemType = arguments?.getInt(KEY_TYPE) ?: 4
        val layoutManager = GridLayoutManager(requireContext(), 4)
        mBinding.recyclerView.layoutManager = layoutManager
        mBinding.recyclerView.addItemDecoration(MyItemDecoration(4))
        adapter = GridItemChooseAdapter(this, itemType)
        mBinding.recyclerView.adapter = adapter
        mBinding.countText.setOnClickListener(this)
        // Runs last so subclasses find the adapter and RecyclerView already set up.
        loadData()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun clearSelection() {
        // Does nothing on a null or empty list. Otherwise it clears every flag, redraws all rows
        // and hides both controls.
        if (adapter?.appInfoList?.isEmpty() != false) return
        for (item in adapter?.appInfoList!!) {
            item.isSelected = false
        }
        adapter?.notifyDataSetChanged()
        mBinding.countText.visibility = View.GONE
        mBinding.selectAllCheckBox.visibility = View.GONE
    }

    @SuppressLint("NotifyDataSetChanged")
    open fun loadData() {}

    override fun onItemClick(
        data: GlideSupportSelectableItemInfo,
        vh: GridItemChooseAdapter.ViewHolder,
        pos: Int,
        v: View
    ) {
        if (data.isUnsupported) {
            ToastUtils.showShort(resources.getString(R.string.unsupported_item_tip))
            return
        }
        val isSelected = data.isSelected
        // Only the tapped holder's check icon is refreshed; the adapter is not notified.
        data.isSelected = !isSelected

        vh.binding.checkIcon.visibility =
            if (data.isSelected) View.VISIBLE else View.INVISIBLE
        if (adapter?.appInfoList?.any { it.isSelected } == true) {
            mBinding.countText.visibility = View.VISIBLE
            // The select-all box appears only when the arguments carry a non-empty list under this
            // key and isSelectionEnabled is true.
            val cloudvms = arguments?.getParcelableArrayList<Parcelable>("EXTRA_CLOUD_VM_LIST")
            if (cloudvms?.isNotEmpty() == true && isSelectionEnabled()) {
                mBinding.selectAllCheckBox.visibility = View.VISIBLE
            } else {
                mBinding.selectAllCheckBox.visibility = View.GONE
            }
        } else {
            mBinding.countText.visibility = View.GONE
            mBinding.selectAllCheckBox.visibility = View.GONE
        }
        // The listener is told after the UI reflects the new state.
        val uploadListener = resolveListener()
        if (data.isSelected) uploadListener?.onItemSelected(data)
        else uploadListener?.onItemDeselected(data)
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentAppUploadBinding {
        return FragmentAppUploadBinding.inflate(inflater, container, false)
    }

    /**
     * Adds outer spacing for the grid: top on the first row, bottom on the last row, and
     * per-column side insets.
     */
    class MyItemDecoration(private val spanCount: Int) :
        RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.set(0, 0, 0, 0)

            val adapter = parent.adapter ?: return

            val itemPosition = parent.getChildAdapterPosition(view)
            val itemCount = adapter.itemCount
            // 第一行有间距
            if (itemPosition < spanCount) {
                outRect.top = SizeUtils.dp2px(8f)
            }
            // Rounds itemCount up to a whole number of rows. For example, 10 items with 4 columns
            // give 12.
            var lastLineCount = itemCount / spanCount * spanCount
            if (itemCount % spanCount != 0) {
                lastLineCount = (itemCount / spanCount + 1) * spanCount
            }
            // True only for last-row items. With 10 items, position 8 gives 8+1+4=13 > 12 and gets
            // the bottom inset, while position 7 gives 12 and does not.
            if (itemPosition + 1 + spanCount > lastLineCount) {
                outRect.bottom = SizeUtils.dp2px(8f)
            }

            // 计算左右间距
            when ((itemPosition + 1) % spanCount) {
                // (position+1)%spanCount picks the column: 1 is the first, 2 and 3 the middle
                // ones, and 0 the last. For example, position 3 maps to 0. The insets are fixed
                // for four columns; any other remainder keeps zero side insets.
                0 -> {
                    outRect.left = SizeUtils.dp2px(6f)
                    outRect.right = SizeUtils.dp2px(12f)
                }

                1 -> {
                    outRect.left = SizeUtils.dp2px(12f)
                    outRect.right = SizeUtils.dp2px(6f)
                }

                2 -> {
                    outRect.left = SizeUtils.dp2px(10f)
                    outRect.right = SizeUtils.dp2px(8f)
                }

                3 -> {
                    outRect.left = SizeUtils.dp2px(8f)
                    outRect.right = SizeUtils.dp2px(10f)
                }
            }

        }
    }
}
