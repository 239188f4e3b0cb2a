/*
 * Lists the device's images for an upload screen and passes them to the inherited adapter.
 * loadData starts a coroutine on the view lifecycle and shows the progress bar. It then asks for
 * image read permission on the main thread and, on a background dispatcher, queries MediaStore for
 * file paths, newest modified first. Each path becomes an ImageFileSelectorInfo, and the main
 * thread then shows either the empty message or the list.
 */
package cn.galtator.cloudphone.upload.sub

import android.Manifest
import android.provider.MediaStore
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import cn.galtator.cloudphone.service.vo.GlideSupportSelectableItemInfo
import cn.galtator.cloudphone.service.vo.ImageFileSelectorInfo
import cn.galtator.cloudphone.upload.util.slice.requestPermissions
import com.galtator.R
import com.galtator.utils.ViewUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PicUploadFragment : BaseUploadFragment() {

    override fun loadData() {
        super.loadData()
        // Nothing loads without a view lifecycle owner or an attached context; because the
        // coroutine runs in the view's lifecycleScope, it is cancelled when the view is destroyed.
        val owner = viewLifecycleOwnerLiveData.value ?: return
        val context = context ?: return
        val contentResolver = context.applicationContext.contentResolver
        owner.lifecycleScope.launch(Dispatchers.Default) {
            withContext(Dispatchers.Main) {
                mBinding.progressBar.visibility = View.VISIBLE
                ViewUtils.show(mBinding.emptyView.root)
            }
            // The Boolean from requestPermissions decides whether MediaStore is queried at all; if
            // it is false, photoList stays empty and the empty state is shown.
            val isGranted = withContext(Dispatchers.Main) {
                requestPermissions(context, arrayOf(Manifest.permission.READ_MEDIA_IMAGES))
            }
            // The list is filled on the Default dispatcher and only read on the main thread after
            // the query has finished.
            val photoList = mutableListOf<GlideSupportSelectableItemInfo>()
            if (isGranted) {
                try {
                    val projection = arrayOf(
                        MediaStore.Images.Media._ID,
                        MediaStore.Images.Media.DATA
                    )
                    val sortOrder = "${MediaStore.Images.Media.DATE_MODIFIED} DESC"
                    contentResolver.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        projection,
                        null,
                        null,
                        sortOrder
                    )?.use { cursor ->
                        while (cursor.moveToNext()) {
                            val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                            val filePath = cursor.getString(columnIndex)!!
                            photoList.add(ImageFileSelectorInfo(filePath))
                        }
                    }
                } catch (e: Exception) {
                    // If the query fails partway, the rows already added are kept, so the adapter
                    // may get a partial list.
                    Log.e("PhotoFetcher", "Error fetching photos from MediaStore", e)
                }
            }

            withContext(Dispatchers.Main) {
                // The empty state covers both a refused permission and a device with no images.
                if (photoList.isEmpty()) {
                    ViewUtils.showEmpty(mBinding.emptyView.root)
                    mBinding.emptyView.textEmpty.text = getString(R.string.empty_image_list)
                    mBinding.progressBar.visibility = View.GONE
                } else {
                    mBinding.progressBar.visibility = View.GONE
                    ViewUtils.hide(mBinding.emptyView.root)
                    adapter?.submitList(photoList)
                    adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Items in this fragment cannot be selected.
     */
    override fun isSelectionEnabled(): Boolean {
        return false
    }
}
