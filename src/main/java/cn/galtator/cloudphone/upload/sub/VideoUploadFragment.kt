/*
 * Lists the device's videos in an upload fragment that turns selection off. After the base class
 * loads data, it asks for the video-media permission. Only when every requested permission is
 * granted does it query the media store on an IO coroutine. Matching rows, newest-modified first,
 * become file-path items that go to the inherited adapter on the main thread. If no rows come
 * back, an empty-video hint is shown instead.
 */
package cn.galtator.cloudphone.upload.sub

import android.Manifest
import android.provider.MediaStore
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.service.vo.GlideSupportSelectableItemInfo
import cn.galtator.cloudphone.service.vo.ImageFileSelectorInfo
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.galtator.R
import com.galtator.utils.ViewUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoUploadFragment : BaseUploadFragment() {

    override fun isSelectionEnabled(): Boolean {
        return false
    }

    /**
     * The base load runs before the permission request, so each call to this method starts a new
     * request.
     */
    override fun loadData() {
        super.loadData()
        // 申请媒体权限
        requestMediaPermission()
    }

    private fun requestMediaPermission() {
        XXPermissions.with(this)
            .permission(Manifest.permission.READ_MEDIA_VIDEO)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String?>, allGranted: Boolean) {
                    // A partial grant opens nothing, so the video query runs only after a full
                    // grant.
                    if (allGranted) {
                        openVideoSelector()
                    }
                }

                // A denial, even with do-not-ask-again set, leaves the screen as the base class
                // left it.
                override fun onDenied(permissions: List<String?>, doNotAskAgain: Boolean) {
                }
            })
    }

    private fun openVideoSelector() {
        lifecycleScope.launch(Dispatchers.IO) {
            // Views are touched only on Main; the progress bar and empty view stay visible until
            // the query result is applied.
            withContext(Dispatchers.Main) {
                mBinding.progressBar.visibility = View.VISIBLE
                ViewUtils.show(mBinding.emptyView.root)
            }

            Log.d("VideoFetcher", "initData: requestPermission pre")
            Log.d("VideoFetcher", "initData: requestPermission = true")
            val pagingSources: MutableList<GlideSupportSelectableItemInfo> = ArrayList()

            val contentResolver = requireContext().contentResolver

            val collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI

            val projection = arrayOf(
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DURATION
            )

            // Newest-modified videos come first, and the adapter keeps this order.
            val sortOrder = "${MediaStore.Video.Media.DATE_MODIFIED} DESC"

            try {
                // A null cursor skips the loop and leaves the list empty, which leads to the empty
                // hint below.
                contentResolver.query(
                    collection,
                    projection,
                    null,
                    null,
                    sortOrder
                )?.use { cursor ->
                    val idColumn =
                        cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)
                    val dataColumn =
                        cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)

                    while (cursor.moveToNext()) {
                        val path = cursor.getString(dataColumn)

                        // A null path throws here and is caught below; items added before that row
                        // are kept.
                        pagingSources.add(ImageFileSelectorInfo(path!!))
                    }
                }
            } catch (e: Exception) {
                Log.e("VideoFetcher", "Error fetching videos", e)
            }

            withContext(Dispatchers.Main) {
                // An empty list shows the hint text and hides the progress bar; otherwise the
                // empty view is hidden and the list is submitted.
                if (pagingSources.isEmpty()) {
                    ViewUtils.show(mBinding.emptyView.root)
                    mBinding.emptyView.textEmpty.text =
                        getString(R.string.empty_video_hint)
                    mBinding.progressBar.visibility = View.GONE
                } else {
                    mBinding.progressBar.visibility = View.GONE
                    ViewUtils.hide(mBinding.emptyView.root)
                    adapter?.submitList(pagingSources)
                    adapter?.notifyDataSetChanged()
                }
            }
        }
    }
}
