/*
 * Displays FileItemInfo entries in a RecyclerView, giving folders a folder icon with size and
 * checkbox hidden, and files a formatted size and a checkbox. The checkbox state is read on every
 * bind from the caller-owned set of selected positions, so that set must index the same order as
 * the adapter's list. Row and checkbox taps both reach the listener through VH.onClick.
 * setFileList only swaps the data, so the caller has to notify the adapter before the list
 * redraws.
 */
package cn.galtator.cloudphone.upload

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.galtator.cloudphone.service.vo.FileItemInfo

import com.galtator.R
import com.galtator.databinding.ItemCvmUploadFileBinding
import com.galtator.utils.FileSizeUtils
import com.galtator.widget.OnItemClickListener

class FileListAdapter(private val mSelectedFilePosList: Set<Int>, private val mListener: OnItemClickListener<FileItemInfo, VH>) :
    RecyclerView.Adapter<FileListAdapter.VH>() {

    private var fileList: List<FileItemInfo> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val info = fileList[position]
        if (info.isDirectory()) {
            holder.binding.icon.setImageResource(R.drawable.ic_folder)
            holder.binding.sizeText.visibility = View.GONE
            holder.binding.checkBox.visibility = View.GONE
        } else {
            holder.binding.icon.setImageResource(R.drawable.ic_file)
            holder.binding.sizeText.visibility = View.VISIBLE
            holder.binding.sizeText.text = FileSizeUtils.formatFileSize(info.fileSize)
            holder.binding.checkBox.visibility = View.VISIBLE
        }
        holder.binding.nameText.text = info.fileName
        holder.binding.checkBox.isSelected = mSelectedFilePosList.contains(position)
        holder.binding.moreView.visibility = View.GONE
    }

    fun setFileList(fileList: List<FileItemInfo>?) {
        // Null and empty input both become the shared empty list, so getItemCount returns 0
        // instead of failing.
        if (fileList.isNullOrEmpty()) {
            this.fileList = emptyList()
        } else {
            this.fileList = fileList
        }
    }

    override fun getItemCount(): Int {
        return fileList.size
    }

    inner class VH(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_cvm_upload_file, parent, false)), View.OnClickListener {
        val binding: ItemCvmUploadFileBinding = ItemCvmUploadFileBinding.bind(itemView)
        init {
            itemView.setOnClickListener(this)
            binding.checkBox.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // The position is NO_POSITION while the holder is being removed or adapter changes are
            // pending; skipping then avoids indexing fileList with -1.
            val pos = bindingAdapterPosition;
            if (pos != RecyclerView.NO_POSITION) {
                mListener.onItemClick(fileList[pos], this, pos, v)
            }
        }


    }
}
