/*
 * A file browser that starts at /sdcard, lets the user pick files and folders, and hands an upload
 * request to the hosting activity. pathStack holds the directories from the root to the current
 * one, and breadcrumbs holds one child view per entry at the same index. reloadFiles lists the top
 * directory, and selectedPositions indexes into that list. The set is shared with the adapter, so
 * it is cleared whenever the list changes. For an upload, selected entries are expanded to paths
 * on IO, then checked again on Main before requestUpload is called.
 */
package cn.galtator.cloudphone.upload.sub

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import cn.galtator.cloudphone.service.vo.FileItemInfo
import cn.galtator.cloudphone.upload.FileListAdapter
import cn.galtator.cloudphone.upload.listener.UploadListener

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SizeUtils
import com.galtator.R
import com.galtator.databinding.FragmentFileUploadBinding
import com.galtator.utils.FileUtils
import com.galtator.widget.OnFileItemClickListener
import com.britenia.baseview.BaseCompatFragment

import java.text.Collator

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import pers.pslilysm.sdk_library.util.CollectionUtils

class FileUploadFragment : BaseCompatFragment<FragmentFileUploadBinding>(), View.OnClickListener, OnFileItemClickListener<FileItemInfo, FileListAdapter.VH>,
    UploadListener.Ui {

    /**
     * The adapter gets this same set, so changes made here show up on its next rebind.
     */
    private val selectedPositions = HashSet<Int>()
    private val adapter = FileListAdapter(selectedPositions, this)
    private var displayedFiles: List<FileItemInfo>? = ArrayList()

    /**
     * Entry i matches breadcrumb child i; back handling and navigateToPath both rely on this.
     */
    private val pathStack = mutableListOf<FileItemInfo>()

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFileUploadBinding {
        return FragmentFileUploadBinding.inflate(inflater, container, false)
    }

    @SuppressLint("SdCardPath")
    override fun setUp(savedInstanceState: Bundle?) {

        mBinding.textView.setOnClickListener(this)

        mBinding.breadcrumbs.isFocusable = true
        mBinding.breadcrumbs.isFocusableInTouchMode = true
        mBinding.breadcrumbs.requestFocus()
        // Acts on key release only. A non-empty selection is dropped first by reloading the
        // current directory. Otherwise one level is popped along with the breadcrumb at the same
        // index. At the root with nothing selected it returns false, so the event passes on.
        mBinding.breadcrumbs.setOnKeyListener { view, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                if (!selectedPositions.isEmpty()) {
                    selectedPositions.clear()
                    pathStack.lastOrNull()?.let {
                        navigateToPath(it)
                        return@setOnKeyListener true
                    }
                }
                if (pathStack.size > 1) {
                    val index = pathStack.size - 1
                    pathStack.removeAt(index)
                    mBinding.breadcrumbs.removeViewAt(index)
                    reloadFiles()
                    return@setOnKeyListener true
                }
            }
            false
        }
        mBinding.recyclerView.adapter = adapter

        // The root entry is labelled with string T5 in the breadcrumbs, not with its name.
        val initialPath = FileItemInfo("/sdcard")
        pathStack.add(initialPath)
        rebuildBreadcrumbs()
        reloadFiles()
    }



    /**
     * Every row is redrawn because any position may have been selected.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun clearSelection() {
        selectedPositions.clear()
        adapter.notifyDataSetChanged()
        mBinding.textView.isVisible = false
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun reloadFiles() {
        // Selected positions index into displayedFiles, so they are cleared whenever the list is
        // reloaded. Filtering and sorting run on the IO dispatcher, and the selection, the list
        // and the adapter are updated on Main.
        viewLifecycleOwner.lifecycleScope.launch {
            // The directory is read on Main before the coroutine switches to IO.
            val current = pathStack[pathStack.size - 1]
            val files = withContext(Dispatchers.IO) {
                current.subFileList()
                    .filter { !it.isHidden() }
                    .sortedWith { o1, o2 ->
                        Collator.getInstance().compare(o1.fileName, o2.fileName)
                    }
            }
            selectedPositions.clear()
            displayedFiles = files
            adapter.setFileList(displayedFiles)
            adapter.notifyDataSetChanged()
        }
    }

    override fun onItemClick(data: FileItemInfo, holder: FileListAdapter.VH, position: Int, view: View) {
        // Only a click on the M2 view of a directory descends. Any other click, on a file or a
        // folder, toggles its selection.
        if (data.isDirectory() && view.id == R.id.M2) {
            // 加入到面包屑导航
            pathStack.add(data)
            appendBreadcrumb(data)
            reloadFiles()
        } else {
            // 切换选中状态
            if (selectedPositions.contains(position)) {
                data.isSelected = false
                selectedPositions.remove(position)
            } else {
                data.isSelected = true
                selectedPositions.add(position)
            }
            holder.binding.checkBox.isSelected = data.isSelected
            mBinding.textView.isVisible = selectedPositions.isNotEmpty()
            if (data.isSelected) {
                callback?.onItemSelected(data)
            } else {
                callback?.onItemDeselected(data)
            }
        }
    }

    /**
     * Example: with the stack [sdcard, A, B, C] and target A, index is 1, so subList(2, 4) is
     * cleared and [sdcard, A] is left. The breadcrumbs are then rebuilt from scratch rather than
     * trimmed.
     */
    fun navigateToPath(targetPath: FileItemInfo) {
        val index = pathStack.indexOf(targetPath)
        val size = pathStack.size
        if (size > index + 1) {
            pathStack.subList(index + 1, size).clear()
        }
        // Every crumb view is removed so the rebuilt row has one child per stack entry.
        mBinding.breadcrumbs.removeAllViewsInLayout()
        rebuildBreadcrumbs()
        selectedPositions.clear()
        reloadFiles()
    }

    fun rebuildBreadcrumbs() {
        val size = pathStack.size
        val typedValue = TypedValue()
        // Resolves the theme's selectable background so that each crumb shows touch feedback.
        requireContext().theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
        for (index in 0 until size) {
            val item = pathStack[index]
            val title = if (index == 0) " ${resources.getString(R.string.T5)} > " else " ${item.fileName} > "
            val textView = TextView(requireContext()).apply {
                // All crumbs share one id, so onClick routes them through a single branch and
                // reads the target directory from the tag.
                id = breadcrumbItemId
                tag = item
                text = title
                textSize = 12f
                setPaddingRelative(0, SizeUtils.dp2px(10f), 0, SizeUtils.dp2px(10f))
                setTextColor(Color.parseColor("#FF8D9199"))
                setOnClickListener(this@FileUploadFragment)
                setBackgroundResource(typedValue.resourceId)
            }
            mBinding.breadcrumbs.addView(textView)
        }
        // Posting waits for layout, so the scroll reaches the newest crumb on the right.
        mBinding.breadcrumbScroll.post { mBinding.breadcrumbScroll.fullScroll(View.FOCUS_RIGHT) }
    }

    /**
     * Adds one crumb for a directory just pushed. It must follow pathStack.add so that the indexes
     * stay aligned.
     */
    fun appendBreadcrumb(fileItem: FileItemInfo) {
        val breadcrumbText = " ${fileItem.fileName} > "
        val typedValue = TypedValue()
        requireContext().theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
        val textView = TextView(requireContext()).apply {
            id = breadcrumbItemId
            tag = fileItem
            text = breadcrumbText
            textSize = 12f
            setPaddingRelative(0, SizeUtils.dp2px(10f), 0, SizeUtils.dp2px(10f))
            setTextColor(Color.parseColor("#FF8D9199"))
            setOnClickListener(this@FileUploadFragment)
            setBackgroundResource(typedValue.resourceId)
        }
        mBinding.breadcrumbs.addView(textView)
        mBinding.breadcrumbScroll.post { mBinding.breadcrumbScroll.fullScroll(View.FOCUS_RIGHT) }
    }

    /**
     * Restores the upload label f6 and enables the view again.
     */
    override fun resetUi() {
        mBinding.textView.text = resources.getString(R.string.f6)
        mBinding.textView.isEnabled = true
    }

    /**
     * Looked up from the hosting activity on every read, and the setter ignores its value. It is
     * null when the activity is missing or is not an UploadListener, and the calls are then
     * skipped.
     */
    var callback: UploadListener?
        get() = activity as? UploadListener
        set(value) {
        }

    private val breadcrumbItemId = R.id.I4

    /**
     * Shows the error text mc and disables the view, so no new request can start from it.
     */
    override fun showError() {
        mBinding.textView.text = getString(R.string.mc)
        mBinding.textView.isEnabled = false
    }

    override fun onClick(v: View) {
        when (v.id) {
            breadcrumbItemId -> {
                val path = v.tag as FileItemInfo
                navigateToPath(path)
            }

            R.id.Ey -> {
                val list = displayedFiles ?: emptyList<FileItemInfo>()
                // getOrNull drops positions that no longer fall within the list. If nothing is
                // left, no work starts.
                val rawList = selectedPositions.mapNotNull { list.getOrNull(it) }
                if (rawList.isEmpty()) {
                    return
                }
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    // 复制列表，重新编码文件信息为绝对路径
                    val copiedList = ArrayList<String>()
                    rawList.forEach {
                        // Folders are expanded through FileUtils.listFiles into absolute paths, so
                        // a folder holding 60 files adds 60 entries. A plain file adds its own
                        // filePath.
                        if (it.isDirectory()) {
                            FileUtils.listFiles(it.file).forEach {
                                copiedList.add(it.absolutePath)
                            }
                        } else {
                            copiedList.add(it.filePath)
                        }
                    }

                    withContext(Dispatchers.Main) {
                        // 检测依然处于选择状态
                        if (!isActive || !isResumed) return@withContext
                        val currentFiles = displayedFiles ?: emptyList<FileItemInfo>()
                        val currentSelection = selectedPositions.mapNotNull { currentFiles.getOrNull(it) }
                        if (rawList != currentSelection) return@withContext

                        if (CollectionUtils.isNotEmpty(copiedList)) {
                            // More than 50 paths only shows the limit toast. An empty result, such
                            // as folders with no files, shows the t8 toast instead.
                            if (copiedList.size > 50) {
                                ToastUtils.showShort(resources.getString(R.string.s8, "50"))
                                return@withContext
                            }
                            // Asks the host to upload with pageIndex 3, passing this fragment as
                            // the UploadListener.Ui argument.
                            callback?.requestUpload(UploadListener.Config(pageIndex = 3), this@FileUploadFragment)
                        } else {
                            ToastUtils.showShort(resources.getString(R.string.t8))
                        }
                    }
                }
            }
        }
    }
}
