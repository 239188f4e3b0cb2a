/*
 * Loads the list from ApkFileHelper.loadInstalledApks on the IO dispatcher and shows it in the
 * upload list, sorted by pinyin. Views change only on Main: the progress bar and empty view appear
 * first, then either the no-installed-app text or the sorted list replaces them.
 */
package cn.galtator.cloudphone.upload.sub

import android.view.View
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.helper.ApkFileHelper
import cn.galtator.cloudphone.service.vo.GlideSupportSelectableItemInfo
import com.lxj.androidktx.util.ChineseUtil
import com.galtator.R
import com.galtator.utils.ViewUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InstalledAppUploadFragment: BaseUploadFragment() {

    val TAG = "InstalledAppUploadFragment"

    override fun loadData() {
        // The coroutine is tied to the fragment lifecycle, so it is cancelled once that lifecycle
        // is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main){
                // 显示加载动画
                mBinding.progressBar.visibility = View.VISIBLE

                ViewUtils.fadeIn(mBinding.emptyView.root)
            }

            // Runs on the IO dispatcher, keeping the main thread free while the list loads.
            val data: List<GlideSupportSelectableItemInfo> = ApkFileHelper.loadInstalledApks()

            withContext(Dispatchers.Main){
                // An empty result keeps the empty view visible and puts the no-installed-app text
                // in it.
                if (data.isEmpty()) {
                    ViewUtils.fadeIn(mBinding.emptyView.root)
                    mBinding.emptyView.textEmpty.text = getString(R.string.no_installed_app)
                    mBinding.progressBar.visibility = View.GONE
                } else {
                    mBinding.progressBar.visibility = View.GONE

                    ViewUtils.fadeOut(mBinding.emptyView.root)

                    // 按文件名拼音排序
                    val dataSorted = data.sortedWith(compareBy<GlideSupportSelectableItemInfo, String>(
                        java.text.Collator.getInstance(java.util.Locale.CHINESE),
                        selector = { ChineseUtil.getPinyin(it.fileName) }
                    ))
                    // The adapter gets the sorted copy; if the adapter is null, nothing is shown.
                    adapter?.submitList(dataSorted)
                    adapter?.notifyDataSetChanged()
                }
            }
        }
    }



}
