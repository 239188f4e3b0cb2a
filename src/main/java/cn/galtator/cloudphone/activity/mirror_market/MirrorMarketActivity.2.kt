/*
 * Lists images in two tabs and narrows them by status or custom description, by Android version
 * and by search text. initView wires the adapters, option lists and listeners, then
 * updateAndroidVersionList fetches the version list and the image list one after the other and
 * keeps the images in imageList. Every tab change, filter pick and keystroke rebuilds the shown
 * list from imageList, restricted to the current tab's imageType: "1" for tab 0, otherwise "2".
 * One status popup serves both tabs, and tabPosition decides which options it holds and how a
 * picked label is read.
 */
package cn.galtator.cloudphone.activity.mirror_market

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.dialog.DialogPacks
import cn.galtator.cloudphone.service.ServiceHelper
import cn.galtator.cloudphone.service.vo.AndroidVersion
import cn.galtator.cloudphone.service.vo.BaseResponseV2
import cn.galtator.cloudphone.service.vo.ImageListResponse
import cn.galtator.cloudphone.service.vo.ImageManage
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SizeUtils
import com.lxj.androidktx.core.armdevice_ad
import com.galtator.R
import com.galtator.databinding.ActivityMirrorMarketHomeBinding
import com.galtator.databinding.ItemRenewEmptyBinding
import com.britenia.baseview.FullScreenCompatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Mirror Market screen.
 */
class MirrorMarketActivity : FullScreenCompatActivity<ActivityMirrorMarketHomeBinding>() {

    /**
     * Index of the selected tab; 0 maps to imageType "1", and any other value, including the -1
     * stored for a null tab, maps to "2".
     */
    private var tabPosition = 0
    /**
     * Images from the last non-empty fetch; while null every filter produces an empty list.
     */
    private var imageList: List<ImageManage>? = null
    internal var adapter: MirrorMarketAdapter? = null
    /**
     * Labels for the first tab's status popup; onStatusSelected turns the released and beta labels
     * into the API values.
     */
    private var statusOptions: MutableList<String>? = null
    private var versionOptions: MutableList<String>? = null
    private var statusAdapter: SpinnerListAdapter? = null
    private var versionAdapter: SpinnerListAdapter? = null
    private var statusPopup: PopupWindow? = null
    private var versionPopup: PopupWindow? = null
    /**
     * Options for the status popup on the second tab: the filter_all label followed by each
     * trimmed, non-empty piece of every image's comma-separated customDes.
     */
    private var customDescriptions: MutableList<String>? = null

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MirrorMarketActivity::class.java))
        }
    }

    /**
     * Invokable wrapper, called as ImageListLoad()(), that suspends until ServiceHelper.request
     * returns the image list response.
     */
    class ImageListLoad {
        suspend operator fun invoke(): BaseResponseV2<ImageListResponse> {
            return ServiceHelper.request { service ->
                service.getImageList()
            }
        }
    }

    /**
     * Same pattern as ImageListLoad for the Android version list.
     */
    class AndroidVersionLoad {
        suspend operator fun invoke(): BaseResponseV2<List<AndroidVersion>> {
            return ServiceHelper.request { service ->
                service.getAndroidVersion2()
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater) = ActivityMirrorMarketHomeBinding.inflate(inflater)


    /**
     * The tab selected here is selected before the tab listener is added, so it starts no
     * filtering; the list first fills when updateAndroidVersionList finishes. Both spinner
     * adapters get copies of the option lists, so later additions reach a popup only through
     * updateData.
     */
    override fun initView(savedInstanceState: Bundle?) {
        setFullScreenContent(binding.root)
        // Initialize the spinners with their default text.
        // 初始化下拉框，设置默认文本
        binding.tabLayout.getTabAt(tabPosition)?.select()
        binding.textTitle.text = getString(R.string.mirror_market_title)
        binding.imageBack.setOnClickListener { onBackClick() }
        binding.btnApplyCustom.setOnClickListener { onApplyCustomClick() }
        binding.btnDeveloper.setOnClickListener{ onDeveloperClick() }
        versionOptions = mutableListOf(getString(R.string.filter_all))
        customDescriptions = mutableListOf(getString(R.string.filter_all))

        statusOptions = mutableListOf(
            getString(R.string.filter_all), getString(R.string.publish_released), getString(R.string.publish_beta)
        )

        statusAdapter = SpinnerListAdapter(statusOptions?.toMutableList() ?: mutableListOf()) { it ->
            onStatusSelected(it)
        }

        versionAdapter = SpinnerListAdapter(versionOptions?.toMutableList()?: mutableListOf()) { it ->
            onVersionSelected(it)
        }
        // The coroutine is dispatched to the main thread rather than run inline, so its body runs
        // after initView returns and the adapter below is already set when results arrive.
        updateAndroidVersionList()

        binding.btnMore.setOnClickListener { onMoreClick() }
        // Status filter popup.
        // 下拉框的弹出状态筛选，设置状态筛选数据
        binding.tvStatusFilter.setOnClickListener{ onStatusFilterClick() }
        // Version filter popup.
        // 下拉框的弹出版本筛选，设置版本号筛选数据
        binding.tvVersionFilter.setOnClickListener{ onVersionFilterClick() }
        // Initialize the adapter.
        // 初始化Adapter
        adapter = MirrorMarketAdapter(this)
        // Inflated without a parent and handed to the adapter as the view shown when the list is
        // empty.
        val layoutBinding = ItemRenewEmptyBinding.inflate(LayoutInflater.from(this))
        layoutBinding.textView.text = getString(R.string.mirror_market_empty)
        // Attach the empty-state layout.
        // 添加空视图
        adapter?.setEmptyView(layoutBinding.root)
        adapter?.setClickListener(object : MirrorMarketAdapter.ItemClickListener {
            override fun onInstallClick(imageId: String, downloadPrice: Int, price: Int) {
                InstallImageActivity.start(this@MirrorMarketActivity, imageId, downloadPrice, price)
            }

            override fun onRemarkClick(remark: String?) {
                showMessageDialog(remark)
            }

            // Adding a favourite starts at once, while removing one asks for confirmation first.
            override fun onCollectClick(collect: Boolean, imageId: String) {
                if (collect) {
                    onFavoriteImage(imageId)
                } else {
                    onRemoveImage(imageId)
                }
            }

        })
        binding.recyclerList.apply {
            layoutManager = LinearLayoutManager(this@MirrorMarketActivity)
            adapter = this@MirrorMarketActivity.adapter
        }

        binding.tabLayout.addOnTabSelectedListener(object : com.google.android.material.tabs.TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: com.google.android.material.tabs.TabLayout.Tab?) {
                // Clearing the text fires onTextChanged while tabPosition still holds the old tab,
                // so the list is filtered once for the previous tab before the lines below
                // refilter for the new one. The version label keeps its text across tab changes.
                binding.searchInput.text.clear()
                tabPosition = tab?.position ?: - 1  // 更新当前tab位置
                if (tabPosition == 0) {
                    filterByImageType("1")
                    binding.tvStatusFilter.text = getString(R.string.publish_filter_hint)
                } else {
                    filterByImageType("2")
                    binding.tvStatusFilter.text = getString(R.string.custom_filter_hint)
                }
            }
            override fun onTabUnselected(tab: com.google.android.material.tabs.TabLayout.Tab?) {}
            override fun onTabReselected(tab: com.google.android.material.tabs.TabLayout.Tab?) {}
        })

        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Runs on every keystroke, and each run filters the whole imageList again.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                searchImages(s.toString())
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Built on the first call and reused afterwards, so it always shows statusAdapter with
     * whatever data onStatusFilterClick last gave it. The size is fixed at 160 by 300 dp, the last
     * argument makes it focusable, and it opens 10 pixels below the anchor.
     */
    fun showStatusPopup(anchor: View) {
        if (statusPopup == null) {
            val statusView = LayoutInflater.from(this).inflate(R.layout.popup_spinner_list, null)
            statusPopup = PopupWindow(
                statusView,
                SizeUtils.dp2px(160f),
                SizeUtils.dp2px(300f),
                true
            )
            statusPopup?.isOutsideTouchable = true

            val rvStatus = statusView.findViewById<RecyclerView>(R.id.rv_spinner_list)
            rvStatus.layoutManager = LinearLayoutManager(this)
            rvStatus.adapter = statusAdapter
        }
        statusPopup?.showAsDropDown(anchor, 0, 10)
    }

    /**
     * Built once like the status popup, but its height wraps the version list.
     */
    fun showVersionPopup(anchor: View) {
        if (versionPopup == null) {
            val versionView = LayoutInflater.from(this).inflate(R.layout.popup_spinner_list, null)
            versionPopup = PopupWindow(
                versionView,
                SizeUtils.dp2px(160f),
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                true
            )
            versionPopup?.isOutsideTouchable = true

            val rvVersion = versionView.findViewById<RecyclerView>(R.id.rv_spinner_list)
            rvVersion.layoutManager = LinearLayoutManager(this)
            rvVersion.adapter = versionAdapter
        }
        versionPopup?.showAsDropDown(anchor, 0, 10)
    }

    /**
     * Unlike the filter popups, a new window is inflated on every call and opened 200 pixels left
     * of the anchor; each entry dismisses it after starting its screen or dialog.
     */
    fun showMoreMenu(anchor: View) {
        val moreView = LayoutInflater.from(this).inflate(R.layout.popup_mirror_more, null)
        val popupWindow = PopupWindow(
            moreView,
            LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
            LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
            true
        )
        popupWindow.isOutsideTouchable = true
        moreView.findViewById<TextView>(R.id.tv_my_mirror).setOnClickListener {
            MyMirrorActivity.start(this)
            popupWindow.dismiss()
        }
        moreView.findViewById<TextView>(R.id.tv_more_dialog).setOnClickListener {
            SubscribeNotificationDialog(this, this).show()
            popupWindow.dismiss()
        }
        moreView.findViewById<TextView>(R.id.tv_apply_custom_image).setOnClickListener {
            ApplyCustomImageActivity.start(this, 2)
            popupWindow.dismiss()
        }
        popupWindow.showAsDropDown(anchor, -200, 10)
    }

    /**
     * Matching is a substring test on romSdkName, so with options "1" and "11" picking "1" also
     * keeps an image whose romSdkName contains "11".
     */
    fun filterByVersion(version: String) {
        val imageType = if (tabPosition == 0) "1" else "2"
        if (version == getString(R.string.filter_all)) {
            // Each filter rebuilds from the selected tab's images in imageList. Filters do not
            // combine, and "all" shows all images of the selected tab.
            filterByImageType(imageType)
            return
        }
        val filteredList = imageList?.filter {
            // Contains the selected version.
            // 包含选中的版本号即可
            it.imageType == imageType && it.romSdkName.contains(version)
        }?.toMutableList() ?: mutableListOf()
        adapter?.setList(filteredList)
    }

    /**
     * Appends to customDescriptions, so a description shared by several images is added once per
     * image. Example: customDes " a, b ," splits into " a", " b" and "", which trim and filter to
     * "a" and "b".
     */
    private fun collectCustomDescriptions() {
        val imageList = imageList ?: return

        customDescriptions?.addAll(imageList.mapNotNull { it.customDes }
            .flatMap { descriptions ->
                descriptions.split(",").map { part ->
                    // Remove leading/trailing spaces.
                    // 移除首尾空格
                    part.trim()
                }.filter { part ->
                    part.isNotEmpty()
                } // Filter out empty strings.
                // 过滤空字符串
            }.toList())
    }

    /**
     * Receives the label picked on the second tab. The test runs against the raw customDes string,
     * so option "a" also keeps an image whose customDes is "ab".
     */
    fun filterByCustomDescription(status: String) {
        val imageType = if (tabPosition == 0) "1" else "2"
        if(status == getString(R.string.filter_all)) {
            filterByImageType(imageType)
            return
        }
        val filteredList = imageList?.filter {
            // Contains the selected option.
            // 包含选中的选项即可
            it.imageType == imageType && !it.customDes.isNullOrEmpty() && it.customDes.contains(status)
        }?.toMutableList() ?: mutableListOf()
        adapter?.setList(filteredList)
    }

    /**
     * Base filter that every other filter falls back to when "all" is picked or the search text is
     * empty.
     */
    private fun filterByImageType(imageType: String){
        val filteredList = imageList?.filter {
            it.imageType == imageType
        }?.toMutableList() ?: mutableListOf()
        adapter?.setList(filteredList)

    }
    /**
     * Expects "released", "beta" or the filter_all label from onStatusSelected; publishType must
     * equal the value exactly, not merely contain it.
     */
    fun filterByPublishType(status: String) {
        val imageType = if (tabPosition == 0) "1" else "2"
        if(status == getString(R.string.filter_all)) {
            filterByImageType(imageType)
            return
        }
        val filteredList = imageList?.filter {
            it.imageType == imageType && it.publishType == status
        }?.toMutableList() ?: mutableListOf()
        adapter?.setList(filteredList)
    }

    private fun searchImages(searchString: String) {
        if (searchString.isEmpty()) {
            if(tabPosition == 0) {
                filterByImageType("1")
            } else {
                filterByImageType("2")
            }
            return
        }
        // Search filters the current tab's images from imageList, so a broader term brings
        // earlier matches back. The full list for the tab comes back when the text is emptied.
        val imageType = if (tabPosition == 0) "1" else "2"
        val filteredList = imageList?.filter {
            // A case-sensitive substring test on versionName only; other fields are not searched.
            it.imageType == imageType && it.versionName.contains(searchString)
        }?.toMutableList() ?: mutableListOf()
        adapter?.setList(filteredList)
    }

    /**
     * A failed version request only shows a toast and the image request still runs. The loading
     * indicator stays until the image request returns. An empty or missing image list leaves
     * imageList, the tab titles and the shown list as they were.
     */
    fun updateAndroidVersionList() {
        // Show the loading dialog.
        lifecycleScope.launch(Dispatchers.Main) {
            showLoading()
            val androidVersionResult = withContext(Dispatchers.IO) {
                AndroidVersionLoad()()
            }
            if (androidVersionResult.isOk()) {
                if (!androidVersionResult.data.isNullOrEmpty()) {
                    // Example: versions 11 and 12 turn the options into the filter_all label, "11"
                    // and "12", and the adapter gets a fresh copy of that list.
                    versionOptions?.addAll(androidVersionResult.data.map { it.version.toString() })
                    versionAdapter?.updateData(versionOptions?.toMutableList() ?: mutableListOf())
                }
            } else {
                ToastUtils.showShort(androidVersionResult.msg)
            }
            val imageListResult = withContext(Dispatchers.IO) {
                ImageListLoad()()
            }
            hideLoading()
            if (imageListResult.isOk()) {
                if (!imageListResult.data?.imageManageList.isNullOrEmpty()) {
                    imageList = imageListResult.data?.imageManageList
                    val firstReleasedList = imageList?.filter {
                        it.imageType == "1" }?.toMutableList() ?: mutableListOf()
                    // Tab titles carry counts, e.g. three images of type "1" format
                    // tab_type_one_count with 3.
                    binding.tabLayout.getTabAt(0)?.text = getString(R.string.tab_type_one_count, firstReleasedList.size)
                    val secondReleaseList = imageList?.filter {
                        it.imageType == "2"
                    }?.toMutableList() ?: mutableListOf()
                    // Collect all values contained in customDes.
                    // 收集所有 customDes 包含的值
                    collectCustomDescriptions()
                    binding.tabLayout.getTabAt(1)?.text = getString(R.string.tab_type_two_count, secondReleaseList.size)

                    // After a reload only the tab's type filter is applied; an earlier status,
                    // version or search choice is not reapplied to the new list.
                    if(tabPosition == 0) {
                        filterByImageType("1")
                    } else {
                        filterByImageType("2")
                    }
                }
            } else {
                ToastUtils.showShort(imageListResult.msg)
            }
        }
    }

    /**
     * A null remark falls back to the image_description_empty text, and cancelText is passed as
     * null.
     */
    private fun showMessageDialog(imageDec: String?) {
        DialogPacks.showConfirm(
            this,
            title = getString(R.string.image_description_title),
            content = imageDec ?: getString(R.string.image_description_empty),
            confirmText = getString(R.string.dialog_confirm),
            cancelText = null,
        )
    }

    /**
     * showLoading runs on the main thread before addFavorite is called on the IO dispatcher.
     */
    private fun onFavoriteImage(imageId: String) {
        showLoading()
        lifecycleScope.launch(Dispatchers.IO) {
            addFavorite(imageId)
        }
    }

    /**
     * Nothing is removed unless the user confirms; the block handed to armdevice_ad closes the
     * dialog first and then calls removeFavorite on the IO dispatcher, with no loading indicator
     * on this path.
     */
    private fun onRemoveImage(imageId: String) {
        DialogPacks.showConfirm(
            context = this,
            content = getString(R.string.remove_image_confirm),
            onShow = { popup ->
                popup.binding.dialogConfirm.armdevice_ad {
                    // Close the update dialog.
                    // 关闭更新弹窗
                    popup.dismiss()
                    lifecycleScope.launch(Dispatchers.IO) {
                        removeFavorite(imageId)
                    }
                }
            }
        )
    }

    /**
     * Closes the popup, shows the picked version on the filter label, or the hint when filter_all
     * is picked, then filters.
     */
    private fun onVersionSelected(version: String) {
        versionPopup?.let {
            if(it.isShowing) it.dismiss()
        }
        if(version == getString(R.string.filter_all)) {
            binding.tvVersionFilter.text = getString(R.string.version_filter_hint)
        } else {
            binding.tvVersionFilter.text = version
        }
        filterByVersion(version)
    }

    /**
     * The same adapter serves both tabs, so the label is read by tabPosition: on tab 0 the
     * released and beta labels become "released" and "beta" and any other label becomes
     * filter_all; on the second tab the label is passed on unchanged as a customDes option.
     */
    private fun onStatusSelected(label: String) {
        if (tabPosition == 0) {
            var status = ""
            if (label == getString(R.string.publish_released)) {
                status = "released"
                binding.tvStatusFilter.text = getString(R.string.publish_released)
            } else if (label == getString(R.string.publish_beta)) {
                status = "beta"
                binding.tvStatusFilter.text = getString(R.string.publish_beta)
            } else {
                status = getString(R.string.filter_all)
                binding.tvStatusFilter.text = getString(R.string.publish_filter_hint)
            }
            filterByPublishType(status)
        } else {
            if(label == getString(R.string.filter_all)) {
                binding.tvStatusFilter.text = getString(R.string.custom_filter_hint)
            } else {
                binding.tvStatusFilter.text = label
            }
            filterByCustomDescription(label)
        }
        // Closed only after the label and list are updated, and only if it is showing.
        statusPopup?.let {
            if(it.isShowing) it.dismiss()
        }
    }

    private fun onBackClick() {
        finish()
    }

    private fun onApplyCustomClick() {
        ApplyCustomImageActivity.start(this)
    }

    private fun onDeveloperClick() {
        DeveloperOnboardingActivity.start(this)
    }

    private fun onMoreClick() {
        showMoreMenu(binding.btnMore)
    }

    /**
     * Reloads the shared status adapter with the current tab's options before opening, since the
     * reused popup would otherwise keep the other tab's list.
     */
    private fun onStatusFilterClick() {
        if(tabPosition == 0) {
            statusAdapter?.updateData(statusOptions?.toMutableList() ?: mutableListOf())

        } else {
            statusAdapter?.updateData(customDescriptions?.toMutableList() ?: mutableListOf())
        }
        showStatusPopup(binding.tvStatusFilter)
    }

    private fun onVersionFilterClick() {
        showVersionPopup(binding.tvVersionFilter)
    }


}
