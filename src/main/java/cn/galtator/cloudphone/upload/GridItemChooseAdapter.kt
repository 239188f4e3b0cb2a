/*
 * Shows a grid or list of selectable files, one row each, with a Glide-loaded icon, a check mark
 * when the item is selected, a display name, the size read from disk and an unsupported label.
 * submitList only swaps the backing list, so any redraw has to be triggered separately. Each row's
 * holder sends clicks back to mListener along with the item at the row's current position.
 */
package cn.galtator.cloudphone.upload

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.service.vo.GlideSupportSelectableItemInfo
import com.bumptech.glide.Glide
import com.galtator.R
import com.galtator.databinding.ItemCvmUploadAppBinding
import com.galtator.utils.FileSizeUtils
import com.galtator.utils.function.SafeClickListener
import com.galtator.widget.ItemClickListener
import java.io.File

/**
 * pageType decides whether an ".apk" suffix is trimmed from names, and is compared only against
 * TYPE_APK.
 */
class GridItemChooseAdapter(val mListener: ItemClickListener<GlideSupportSelectableItemInfo, ViewHolder>, private val pageType: Int) :
    RecyclerView.Adapter<GridItemChooseAdapter.ViewHolder>() {
    var appInfoList: List<GlideSupportSelectableItemInfo> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = appInfoList[position]
        Glide.with(holder.binding.icon)
            .load(item.getGlideLoadableSource())
            .centerCrop()
            .into(holder.binding.icon)
        // INVISIBLE keeps the check mark's space in the layout, so rows line up whether or not
        // they are selected.
        holder.binding.checkIcon.visibility = if (item.isSelected) View.VISIBLE else View.INVISIBLE
        if (pageType == TYPE_APK) {
            // Hide the ".apk" extension for APK entries
            val split = item.fileName.split(".")
            if (split.size >= 2 && split.last().equals("apk", ignoreCase = true)) {
                // For "Game.APK" the split gives ["Game", "APK"], the last part matches ignoring
                // case, and substring(0, 8 - 4) gives "Game"; a name with no dot is shown
                // unchanged.
                holder.binding.name.text = item.fileName.substring(0, item.fileName.length - 4)
            } else {
                holder.binding.name.text = item.fileName
            }
        } else {
            holder.binding.name.text = item.fileName
        }
        // The size is read from the file on every bind; File.length() returns 0 when the path does
        // not exist.
        holder.binding.sizeText.text = FileSizeUtils.formatFileSize(File(item.filePath).length())
        holder.binding.unsupportedLabel.visibility = if (item.isUnsupported) View.VISIBLE else View.GONE
    }

    fun submitList(mAppInfoList: List<GlideSupportSelectableItemInfo>) {
        appInfoList = mAppInfoList
    }

    override fun getItemCount(): Int {
        return appInfoList.size
    }

    inner class ViewHolder(parent: ViewGroup)
        : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_cvm_upload_app, parent, false)), SafeClickListener {
        val binding: ItemCvmUploadAppBinding = ItemCvmUploadAppBinding.bind(itemView)
        init {
            itemView.setOnClickListener(this)
        }

        override fun onSafeClick(v: View) {
            // The position is read at click time, and NO_POSITION (a row being removed or not yet
            // laid out) is ignored rather than used as an index.
            val position = bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                mListener.onItemClick(appInfoList[position], this, position, v)
            }
        }
    }

    companion object {
        const val TYPE_APK = 1
        const val TYPE_FILE = 2
    }
}
