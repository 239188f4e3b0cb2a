package cn.galtator.cloudphone.upload.sub

import android.view.View
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.helper.AppInfoHelper
import cn.galtator.cloudphone.service.vo.GlideSupportSelectableItemInfo
import com.lxj.androidktx.util.ChineseUtil
import com.galtator.R
import com.galtator.utils.ViewUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InstalledAppUploadFragment: BaseUploadFragment() {

    val TAG = "InstalledAppUploadFragment"

    override fun initData() {
        // Loading installed apps runs on the IO dispatcher so it never blocks the main thread, and
        // every view change switches back to Main.
        lifecycleScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main){
                // 显示加载动画
                mBinding.loadingView.visibility = View.VISIBLE

                ViewUtils.fadeIn(mBinding.emptyLayout.root)
            }

            val data: List<GlideSupportSelectableItemInfo> = AppInfoHelper.getInstalledApps()

            withContext(Dispatchers.Main){
                // An empty list still hides the loading view and shows the no-installed-app text
                // instead of leaving the spinner up.
                if (data.isEmpty()) {
                    ViewUtils.fadeOut(mBinding.emptyLayout.root)
                    mBinding.emptyLayout.emptyText.text = getString(R.string.no_installed_app)
                    mBinding.loadingView.visibility = View.GONE
                } else {
                    mBinding.loadingView.visibility = View.GONE

                    ViewUtils.fadeIn(mBinding.emptyLayout.root)

                    // 按文件名拼音排序
                    val dataSorted = data.sortedWith(compareBy<GlideSupportSelectableItemInfo, String>(
                        java.text.Collator.getInstance(java.util.Locale.CHINESE),
                        selector = { ChineseUtil.getPinyin(it.fileName) }
                    ))
                    // If mAdapter is null, both calls are skipped and the sorted list is dropped.
                    mAdapter?.updateData(dataSorted)
                    mAdapter?.notifyDataSetChanged()
                }
            }
        }
    }



}
