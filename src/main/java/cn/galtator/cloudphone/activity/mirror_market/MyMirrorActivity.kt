/*
 * Shows the user's images in three tabs that share one list adapter. Tabs 0 and 1 filter the owned
 * list by imageType "1" and "2", and tab 2 shows the favorites list. loadImages fetches favorites
 * and then owned images, storing each list or error message in fields, and then redraws the tab
 * titles and the list from those fields. Switching tabs only re-filters the stored fields and
 * makes no request. Favorite and unfavorite actions come from adapter callbacks and flip isCollect
 * on the matching row in place, without refetching.
 */
package cn.galtator.cloudphone.activity.mirror_market

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.galtator.cloudphone.dialog.DialogPacks
import cn.galtator.cloudphone.service.request
import cn.galtator.cloudphone.service.vo.ImageVersionListResp
import cn.galtator.cloudphone.service.vo.MyImageListItem
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.tabs.TabLayout
import com.lxj.androidktx.core.throttleClick
import com.galtator.R
import com.galtator.databinding.ActivityMyMirrorBinding
import com.britenia.baseview.FullScreenCompatActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyMirrorActivity : FullScreenCompatActivity<ActivityMyMirrorBinding>() {
    companion object {
        const val TAG = "MyMirrorActivity"

        fun start(context: Context) {
            context.startActivity(Intent(context, MyMirrorActivity::class.java))
        }
    }


    /**
     * Null until the first successful owned-images response. A later failed request keeps the
     * previous list and only sets ownedError.
     */
    private var ownedImages: List<MyImageListItem>? = null
    private var favoriteImages: List<MyImageListItem>? = null
    /**
     * Non-null only after the latest owned-images request failed. It holds the server message, or
     * the request_failed string when that message is blank.
     */
    private var ownedError: String? = null
    private var favoriteError: String? = null
    /**
     * Lets loadImages ignore new calls while a load is still running.
     */
    private var loadJob: Job? = null
    //点击收藏数据
    private fun doFavorites(imageId: String?) {
        showLoading()
        lifecycleScope.launch(Dispatchers.IO) {
            val resp = request {
                // A null id is sent as an empty string.
                collectImage(ImageVersionListResp.ImageCollectRequest(imageId ?: ""))
            }
            withContext(Dispatchers.Main) {
                hideLoading()
                if (resp.isOk()) {
                    // When no row matches, indexOfFirst gives -1, getOrNull(-1) returns null, and
                    // no row is changed.
                    val index = adapter?.data?.indexOfFirst { it.imageId == imageId } ?: -1
                    adapter?.data?.getOrNull(index)?.let { item ->
                        item.isCollect = true
                        adapter?.notifyItemChanged(index)
                    }
                    ToastUtils.showShort(getString(R.string.favorite_success))
                } else {
                    ToastUtils.showShort(resp.msg + " ")
                }
            }
        }
    }
    private fun showRemoveConfirm(imageId: String?) {

        DialogPacks.showConfirm(
            context = this,
            content = getString(R.string.remove_confirm),
            onShow = { popup ->
                popup.binding.dialogConfirm.throttleClick {
                    // The dialog is closed before the request starts, so the user sees no dialog
                    // while it runs.
                    popup.dismiss()
                    lifecycleScope.launch(Dispatchers.IO) {
                        val resp = request {
                            removeCollectImg(ImageVersionListResp.ImageCollectRequest(imageId ?: ""))
                        }
                        withContext(Dispatchers.Main) {
                            hideLoading()
                            if (resp.isOk()) {
                                val index = adapter?.data?.indexOfFirst { it.imageId == imageId } ?: -1
                                adapter?.data?.getOrNull(index)?.let { item ->
                                    item.isCollect = false
                                    adapter?.notifyItemChanged(index)
                                }
                                ToastUtils.showShort(getString(R.string.favorite_success))
                            } else {
                                ToastUtils.showShort(resp.msg + " ")
                            }
                        }
                    }
                }
            }
        )
    }

    private var adapter: MyImageAdapter? = null

    override fun inflateBinding(inflater: LayoutInflater) = ActivityMyMirrorBinding.inflate(inflater)

    private fun showErrorDialog(msg: String?) {

        DialogPacks.showConfirm(
            this,
            title = getString(R.string.error_title),
            content = msg ?: getString(R.string.error_default),
            confirmText = getString(R.string.ok),
            cancelText = null,
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        setFullScreenContent(binding.root)
        binding.titleLayout.titleText.text = getString(R.string.my_mirror_title)
        binding.titleLayout.iconImage.setOnClickListener { finish() }
        // This tab is selected before the listener below is attached, so it does not call
        // refreshList. The first fill comes from loadImages.
        binding.tabLayout.getTabAt(0)?.select()
        adapter = MyImageAdapter(this).apply {
            setClickListener(object : MyImageAdapter.ClickListener {
                override fun onBuy(imageId: String, installationPrice: Int, buyoutSellingPrice: Int) {
                    InstallImageActivity.start(this@MyMirrorActivity, imageId, installationPrice, buyoutSellingPrice)
                }

                override fun onRemark(remark: String?) {
                    showErrorDialog(remark)
                }

                // A favorite request goes straight to the server, while removing a favorite first
                // asks for confirmation.
                override fun onCollect(isFavorite: Boolean, imageId: String) {
                    if (isFavorite) doFavorites(imageId) else showRemoveConfirm(imageId)
                }
            })
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        // The retry button reruns the whole load, both requests.
        binding.button.setOnClickListener { loadImages() }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = refreshList()
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        loadImages()
    }

    private fun loadImages() {
        // A second tap on retry while a load is running does nothing.
        if (loadJob?.isActive == true) return
        // lifecycleScope runs on the main dispatcher, so the field writes and view updates below
        // happen on the main thread.
        loadJob = lifecycleScope.launch {
            binding.contentLayout.visibility = View.GONE
            showLoading()
            try {
                // Each response is recorded on its own, so a failed favorites call still lets the
                // owned list load. If a request throws, finally hides the loading view, but the
                // titles and list are not updated.
                val favoritesResponse = request(false) { getCollectImgList() }
                if (favoritesResponse.isOk()) {
                    // Null data counts as an empty list, so the tab shows its empty state instead
                    // of a "not loaded" state.
                    favoriteImages = favoritesResponse.data ?: emptyList()
                    favoriteError = null
                } else {
                    Log.w(TAG, "Favorite images request failed, code=${favoritesResponse.code}")
                    favoriteError = favoritesResponse.msg.ifBlank { getString(R.string.request_failed) }
                }

                val listResponse = request(false) { getMyImageList() }
                if (listResponse.isOk()) {
                    ownedImages = listResponse.data?.imageManageList ?: emptyList()
                    ownedError = null
                } else {
                    Log.w(TAG, "Owned images request failed, code=${listResponse.code}")
                    ownedError = listResponse.msg.ifBlank { getString(R.string.request_failed) }
                }

            } finally {
                hideLoading()
            }
            updateTabTitles()
            refreshList()
        }
    }

    private fun refreshList() {
        val position = binding.tabLayout.selectedTabPosition
        // Tab 2 shows favorites. Tabs 0 and 1 show owned images filtered by type; for example,
        // position 1 keeps items whose imageType is "2".
        val isFavoriteTab = position == 2
        val subset = if (isFavoriteTab) {
            favoriteImages
        } else {
            ownedImages?.filter { it.imageType == if (position == 1) "2" else "1" }
        }

        val error = if (isFavoriteTab) favoriteError else ownedError
        adapter?.setList((subset ?: emptyList()).toMutableList())
        binding.contentLayout.visibility =
            if (subset.isNullOrEmpty() && (subset != null || error != null)) View.VISIBLE else View.GONE
        // With no error, the panel shows the default text for an empty list.
        binding.textView.text = error ?: getString(R.string.error_default)
        binding.button.visibility = if (error == null) View.GONE else View.VISIBLE
    }

    private fun updateTabTitles() {
        val ownedList = ownedImages
        val favoriteList = favoriteImages
        val tabs = binding.tabLayout
        // The counts use the same imageType values as the filter in refreshList. For example,
        // owned types 1, 1, 2 give a count of 2 on tab 0 and 1 on tab 1.
        tabs.getTabAt(0)?.setText(
            ownedList?.let { list ->
                getString(R.string.tab_owned_count, list.count { it.imageType == "1" })
            } ?: getString(R.string.tab_owned)
        )
        tabs.getTabAt(1)?.setText(
            ownedList?.let { list ->
                getString(R.string.tab_favorite_count, list.count { it.imageType == "2" })
            } ?: getString(R.string.tab_favorite)
        )
        // With 4 favorites, tab 2 reads the title followed by " (4)". Before favorites load, it
        // shows the plain title.
        val collectTitle = getString(R.string.tab_collect)
        tabs.getTabAt(2)?.setText(
            favoriteList?.let { "$collectTitle (${favoriteList.size})" } ?: collectTitle
        )
    }


}
