/*
 * Renders a mixed list of uploaded cloud files, in-progress FileUploadTask entries and folders,
 * with a layout per item type registered in init. convert branches on each item's runtime class.
 * Files get checkbox, label and icon handling driven by enterType, selectMode and preInstallMode.
 * Tasks get a ProgressButton wired to their uiProgress LiveData, and folders show a count taken
 * from folderFiles. The adapter is its own LifecycleOwner, so those observers deliver only once
 * the caller moves lifecycleRegister to a started state.
 */
package cn.galtator.cloudphone.cloudspace

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import cn.galtator.cloudphone.service.vo.CloudFileEntity
import cn.galtator.cloudphone.service.vo.CloudFileFolderEntity
import cn.galtator.cloudphone.upload.FileUploadTask
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.androidktx.core.armdeviceInfo_e
import com.tencent.mars.xlog.Log
import com.galtator.R
import com.galtator.pro.view.ProgressButton
import com.galtator.utils.FormatUtils
import com.galtator.utils.ImageLoader
import com.galtator.utils.ViewUtils
import java.util.ArrayList
import java.util.LinkedHashMap

class UploadAdapter(currentType: Int, isPreInstallMode: Boolean? = false) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null),
    LifecycleOwner {

    var selectMode = false
        private set

    private val enterType = currentType
    val preInstallMode: Boolean? = isPreInstallMode

    /**
     * Exposed so the host can drive this adapter's lifecycle; observers added in convert follow
     * its state and are dropped when it reaches DESTROYED.
     */
    val lifecycleRegister = LifecycleRegistry(this)
    /**
     * Keys are folder ids as strings; the size of each value list is the count shown in that
     * folder's title.
     */
    private var folderFiles: MutableMap<String, ArrayList<String>> = LinkedHashMap()

    override val lifecycle: Lifecycle get() = lifecycleRegister

    companion object {
        const val TYPE_FILE = 1
        const val TYPE_TASK = 2
        const val TYPE_FOLDER = 3
    }

    /**
     * Each entity's itemType must be one of these three keys for a layout to be found.
     */
    init {
        addItemType(TYPE_FILE, R.layout.C5)
        addItemType(TYPE_TASK, R.layout.s5)
        addItemType(TYPE_FOLDER, R.layout.y5)
    }

    /**
     * Copies the entries into the adapter's own map, so later puts on the caller's map are not
     * seen, though the ArrayList values are shared.
     */
    fun replaceFolderFiles(isFolderFiles: Map<String, ArrayList<String>>) {
        folderFiles.clear()
        folderFiles.putAll(isFolderFiles)
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when (item) {
            is CloudFileEntity -> {
                val titleTv = holder.getView<TextView>(R.id.n8)
                val dateTv = holder.getView<TextView>(R.id.R6)
                titleTv.text = item.fileName
                val fileIconIv = holder.getView<ImageView>(R.id.m8)
                val selectBox = holder.getView<CheckBox>(R.id.GL)
                val fileDot = holder.getView<View>(R.id.Cc)
                // In select mode only the checkbox can show, and outside it only the dot; a row
                // whose isUploading is true or null shows neither.
                ViewUtils.setVisible(
                    selectBox, selectMode && item.isUploading == false
                )
                ViewUtils.setVisible(
                    fileDot, selectMode == false && item.isUploading == false
                )

                selectBox.isChecked = item.isSelected

                // enterType 1 or 2 picks one label and any other type picks the other;
                // preInstallMode then overrides both, and enterType 5 hides the label altogether.
                if (arrayOf(TYPE_FILE, 2).contains(enterType)) {
                    dateTv.text = context.resources.getString(R.string.Ig)
                } else {
                    dateTv.text = context.resources.getString(R.string.sa)
                }
                if (preInstallMode == true) {
                    dateTv.text = context.getString(R.string.Wz)
                }
                ViewUtils.setVisible(
                    dateTv,
                    !selectMode && item.isUploading == false
                )
                if (enterType == 5) ViewUtils.setVisible(dateTv, false)

                holder.setText(R.id.p8, FormatUtils.formatSize(item.fileSize))

                // The first match wins: the thumbnail for types 0 to 2, the download URL for type
                // 3, and for type 0 the URL only when the thumbnail is empty and the URL ends with
                // jpg, jpeg or png (case-sensitive); otherwise a drawable chosen by enterType.
                when {
                    !item.iconUrl.isNullOrEmpty() && arrayOf(
                        TYPE_FILE, 2, 0
                    ).contains(enterType) -> {
                        //缩略图
                        ImageLoader.load(fileIconIv, item.iconUrl)
                    }

                    !item.downloadUrl.isNullOrEmpty() && arrayOf(3).contains(enterType) -> {
                        //原图
                        ImageLoader.load(fileIconIv, item.downloadUrl)
                    }

                    !item.downloadUrl.isNullOrEmpty() &&
                            item.downloadUrl.toString().let {
                                it.endsWith("jpg") || it.endsWith("jpeg") || it.endsWith("png")
                            } &&
                            arrayOf(0).contains(enterType) -> {
                        //原图
                        ImageLoader.load(fileIconIv, item.downloadUrl)
                    }

                    else -> fileIconIv.setImageResource(
                        if (arrayOf(
                                TYPE_FILE, 2
                            ).contains(enterType)
                        ) R.drawable.Yc else R.drawable.Zc
                    )
                }
            }

            is FileUploadTask -> {
                // Fixed at 0, so the button gets a single style keyed 0 and is put into that
                // status.
                val currentProgress = 0
                val title = holder.getView<TextView>(R.id.n8)
                val progressButton = holder.getView<ProgressButton>(R.id.Il)

                val fileIconIv = holder.getView<ImageView>(R.id.ws)
                val tint = ColorStateList.valueOf(Color.WHITE) // 设置颜色
                val tintSub = ColorStateList.valueOf(Color.WHITE) // 设置颜色
                val icon = ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.zb,
                    context.theme
                )
                val subTextIcon = ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.G0,
                    context.theme
                )
                // Shown for uploading or failed tasks until the first progress emission, after
                // which updateProgress decides visibility from the value.
                fileIconIv.armdeviceInfo_e(item.status == FileUploadTask.UPLOAD_STATUS_UPLOADING || item.status == FileUploadTask.UPLOAD_STATUS_ERROR)


                progressButton.setProgressStatusList(
                    mapOf(
                        currentProgress to ProgressButton.ButtonStyle(
                            tint, tintSub, icon, subTextIcon
                        )
                    )
                )
                progressButton.setButtonStatus(currentProgress)

                // The bar and text read uiProgress.value directly, while the emitted integer only
                // controls the icon, so 0 or null hides it.
                fun updateProgress(integer: Int?) {
                    Log.i("UploadingAdapter", "progress : ${item.uiProgress.value}  it ${item.file?.absolutePath}")
                    progressButton.setProgress(item.uiProgress.value?.toFloat() ?: 0f, true)
                    progressButton.setText("${item.uiProgress.value}%")
                    ViewUtils.setVisible(
                        fileIconIv, (integer ?: 0) > 0
                    )
                }

                (holder.itemView.getTag(R.id.Il) as? Runnable)?.run()
                // Clears every observer this adapter holds on the task, which covers a task
                // rebound at a new position.
                item.uiProgress.removeObservers(this)
                val progressObserver = Observer<Int?> { updateProgress(it) }
                // Once the owner is started, observe delivers the current value right away, so the
                // row shows progress without waiting for the next change.
                item.uiProgress.observe(this, progressObserver)
                holder.itemView.setTag(R.id.Il, Runnable { item.uiProgress.removeObserver(progressObserver) })
                title.text = item.taskName
                holder.setText(R.id.p8, FormatUtils.formatSize(item.fileSize))
                setFileIcon(item.fileType.value, holder.getView<ImageView>(R.id.m8))
            }

            is CloudFileFolderEntity -> {
                val titleTv = holder.getView<TextView>(R.id.n8)
                // A folder missing from folderFiles shows a count of 0, such as "Photos (0)".
                val displayText = "${item.directoryName} (${folderFiles[item.directoryId.toString()]?.size ?: 0})"
                titleTv.text = displayText
                Log.e("reloadHistory","CloudFileFolderEntity $displayText")
            }
        }
    }

    private fun setFileIcon(fileType: Int?, iv: ImageView) {
        // A fileType of 1 or 2 gets one icon; anything else, including null, gets the other.
        iv.setImageResource(if (arrayOf(1, 2).contains(fileType)) R.drawable.Yc else R.drawable.Zc)
    }

    /**
     * Only sets the flag, so rows reflect the change after the caller notifies the adapter.
     */
    fun setSelectModeFlag(flag: Boolean) {
        selectMode = flag
    }
}
