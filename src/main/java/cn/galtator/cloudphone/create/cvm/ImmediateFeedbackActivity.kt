/*
 * Scans the device for APK files off the main thread and shows them in a four-column grid where
 * each item can be toggled. Selections are then submitted to NewCvmModel.processApkList. initView
 * builds the grid, starts reloadFiles and wires the two click handlers. Selection state is stored
 * on the item objects themselves, so onItemClick writes it and the submit handler reads it. After
 * a non-null result, one Reporter event is fired per selected file, a toast is shown and the
 * screen closes.
 */
package cn.galtator.cloudphone.create.cvm

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import cn.galtator.cloudphone.helper.ApkFileHelper
import cn.galtator.cloudphone.helper.report.REvent
import cn.galtator.cloudphone.helper.report.Reporter
import cn.galtator.cloudphone.service.vo.GlideSupportSelectableItemInfo
import cn.galtator.cloudphone.upload.GridItemChooseAdapter
import cn.galtator.cloudphone.upload.sub.BaseUploadFragment
import com.blankj.utilcode.util.ToastUtils
import com.lxj.androidktx.core.armdeviceInfo_g
import com.lxj.androidktx.core.armdevice_ad
import com.lxj.androidktx.core.armdeviceInfo_e
import com.galtator.R
import com.galtator.databinding.ActivityImmediateFeedbackBinding
import com.galtator.utils.ViewUtils
import com.galtator.widget.ItemClickListener
import com.britenia.baseview.BaseCompatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pers.pslilysm.sdk_library.util.StatusBarUtil

class ImmediateFeedbackActivity : BaseCompatActivity<ActivityImmediateFeedbackBinding>(),
    ItemClickListener<GlideSupportSelectableItemInfo, GridItemChooseAdapter.ViewHolder> {

    companion object {
        /**
         * The intent carries no extras and no FLAG_ACTIVITY_NEW_TASK, so callers are expected to
         * pass an Activity context.
         */
        fun start(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    ImmediateFeedbackActivity::class.java
                )
            )
        }
    }

    override fun onItemClick(
        data: GlideSupportSelectableItemInfo,
        vh: GridItemChooseAdapter.ViewHolder,
        pos: Int,
        v: View
    ) {
        // Toggling the flag on the data object is what the filter in the submit handler later
        // relies on.
        data.isSelected = !data.isSelected
        vh.binding.checkIcon.armdeviceInfo_g(data.isSelected)
        // The upload action is only shown while at least one item is selected
        val hasSelected = this@ImmediateFeedbackActivity.adapter.appInfoList?.any { it.isSelected }
        // When the adapter has no list yet, the action is hidden outright; otherwise the boolean
        // result goes to armdeviceInfo_e.
        if (hasSelected != null) {
            binding.textView.armdeviceInfo_e(hasSelected)
        } else {
            ViewUtils.hide(binding.textView)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityImmediateFeedbackBinding {
        return ActivityImmediateFeedbackBinding.inflate(inflater)
    }

    private val viewModel by viewModels<NewCvmModel>()


    /**
     * The adapter is lazy, so it is first built when initView attaches it, and it receives this
     * activity as its first argument.
     */
    private val adapter by lazy {
        GridItemChooseAdapter(
            this,
            0
        )
    }

    fun reloadFiles() {
        // The coroutine starts on IO so that the scan runs off the main thread, and each view
        // change hops back to Main; lifecycleScope cancels the work when the activity is
        // destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                binding.progressBar.visibility = View.VISIBLE
                ViewUtils.hide(binding.emptyBinding.root)
            }
            val list = ApkFileHelper.scanApkFiles(context = this@ImmediateFeedbackActivity)
            withContext(Dispatchers.Main) {
                // On an empty result only the empty view and message change, and submitList is not
                // called.
                if (list.isEmpty()) {
                    ViewUtils.show(binding.emptyBinding.root)
                    binding.emptyBinding.textEmpty.text = getString(R.string.aw)
                    binding.progressBar.visibility = View.GONE
                } else {
                    binding.progressBar.visibility = View.GONE
                    ViewUtils.hide(binding.emptyBinding.root)
                    adapter.submitList(list)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun initStatusBar() {
        StatusBarUtil.setStatusBar(
            window,
            true,
            false,
            resources.getBoolean(R.bool.c),
            false
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The column count here and the count given to the item decoration must stay equal for the
        // spacing to match the grid.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 4)
        binding.recyclerView.addItemDecoration(
            BaseUploadFragment.MyItemDecoration(4),
        )
        binding.recyclerView.adapter = adapter
        reloadFiles()
        binding.imageView.armdevice_ad { finish() }
        binding.textView.armdevice_ad {
            showProgress()
            // This is a snapshot in adapter order; results are matched to it by index, so result 0
            // is reported with the first selected file.
            val selectedInfoList = adapter.appInfoList.filter { it.isSelected }.toList()
            viewModel.processApkList(selectedInfoList) { resultList ->
                if (resultList != null) {
                    resultList.forEachIndexed { index, result ->
                        Reporter.fire(
                            REvent.ON_CLICK_FEED_BACK_APP(
                                selectedInfoList[index].fileName.replace(".apk", ""),
                                selectedInfoList[index].packageName,
                                result
                            )
                        )
                    }
                    hideProgress()
                    ToastUtils.showShort(R.string.zx)
                    finish()
                }
            }
        }
    }

}
