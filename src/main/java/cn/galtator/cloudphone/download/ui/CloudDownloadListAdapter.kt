/*
 * Shows download tasks in a RecyclerView list, one row per DownloadTask, filling in name, icon,
 * byte counts, progress and status. ListAdapter diffs each submitted list through DiffCallback, so
 * changed rows are rebound in place. Each row's two buttons depend on the task status and report
 * taps to the constructor's listener as a task plus an Action. The adapter only reports the tap
 * and never changes the task itself.
 */
package cn.galtator.cloudphone.download.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.download.DownloadStatus
import cn.galtator.cloudphone.download.DownloadTask
import com.galtator.R
import com.galtator.databinding.ItemCloudDownloadTaskBinding
import com.galtator.utils.ImageLoader

/**
 * 下载列表适配器
 */
class CloudDownloadListAdapter(
    private val listener: (DownloadTask, Action) -> Unit
) : ListAdapter<DownloadTask, CloudDownloadListAdapter.ViewHolder>(DiffCallback()) {

    /**
     * Actions a row can report: CANCEL for downloading, paused or pending tasks; PAUSE while
     * downloading; RESUME when paused or as the retry on failure; DELETE when failed or completed;
     * OPEN when completed.
     */
    enum class Action {
        PAUSE,
        RESUME,
        CANCEL,
        DELETE,
        OPEN
    }

    /**
     * Holds one inflated row and the adapter's listener, so each button tap reaches the caller
     * with the bound task.
     */
    class ViewHolder(
        private val binding: ItemCloudDownloadTaskBinding,
        private val listener: (DownloadTask, Action) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Rows are reused, so each status branch sets the status text and both buttons' visibility
         * again instead of leaving what an earlier task set.
         */
        fun bind(task: DownloadTask) {
            val context = binding.root.context
            binding.tvFileName.text = task.name

            val iconPath = task.iconPath
            // A null or empty icon path shows the default file icon rather than calling the image
            // loader.
            if (iconPath.isNullOrEmpty()) {
                binding.ivFileIcon.setImageResource(R.drawable.ic_file_default)
            } else {
                ImageLoader.loadFresh(binding.ivFileIcon, iconPath)
            }

            // Example: 1536 of 1048576 bytes gives "1.50 KB/1.00 MB".
            val currentSize = formatSize(task.downloadedBytes)
            val totalSize = formatSize(task.totalBytes)
            binding.tvSize.text = "$currentSize/$totalSize"
            // The same progress value drives both the percent label and the bar's progress.
            binding.tvPercent.text = "${task.progress}%"
            binding.progressBar.progress = task.progress

            // The save-path text is written for every task but shown only once the task is
            // completed.
            binding.tvSavePath.visibility = if (task.status == DownloadStatus.COMPLETED) View.VISIBLE else View.GONE
            binding.tvSavePath.text = context.getString(R.string.download_save_path, "Download/SampleDrive/${task.name}")

            when (task.status) {
                DownloadStatus.DOWNLOADING -> {
                    binding.tvStatus.text = context.getString(R.string.download_status_downloading)
                    binding.primaryButton.visibility = View.VISIBLE
                    binding.primaryButton.text = context.getString(R.string.cancel)
                    binding.secondaryButton.text = context.getString(R.string.pause)
                    binding.secondaryButton.visibility = View.VISIBLE
                    binding.primaryButton.setOnClickListener { listener(task, Action.CANCEL) }
                    binding.secondaryButton.setOnClickListener { listener(task, Action.PAUSE) }
                }
                DownloadStatus.PAUSED -> {
                    binding.tvStatus.text = context.getString(R.string.download_status_paused)
                    binding.primaryButton.visibility = View.VISIBLE
                    binding.primaryButton.text = context.getString(R.string.cancel)
                    binding.secondaryButton.text = context.getString(R.string.resume)
                    binding.secondaryButton.visibility = View.VISIBLE
                    binding.primaryButton.setOnClickListener { listener(task, Action.CANCEL) }
                    binding.secondaryButton.setOnClickListener { listener(task, Action.RESUME) }
                }
                DownloadStatus.PENDING -> {
                    binding.tvStatus.text = context.getString(R.string.download_status_pending)
                    binding.primaryButton.visibility = View.VISIBLE
                    binding.primaryButton.text = context.getString(R.string.cancel)
                    // PENDING hides the secondary button and clears its text, leaving only the
                    // cancel button.
                    binding.secondaryButton.text = ""
                    binding.secondaryButton.visibility = View.GONE
                    binding.primaryButton.setOnClickListener { listener(task, Action.CANCEL) }
                }
                DownloadStatus.FAILED -> {
                    binding.tvStatus.text = context.getString(R.string.download_status_failed)
                    binding.primaryButton.visibility = View.VISIBLE
                    binding.primaryButton.text = context.getString(R.string.delete)
                    binding.secondaryButton.text = context.getString(R.string.retry)
                    binding.secondaryButton.visibility = View.VISIBLE
                    binding.primaryButton.setOnClickListener { listener(task, Action.DELETE) }
                    binding.secondaryButton.setOnClickListener { listener(task, Action.RESUME) }
                }
                DownloadStatus.COMPLETED -> {
                    binding.tvStatus.text = context.getString(R.string.download_status_completed)
                    binding.primaryButton.visibility = View.VISIBLE
                    binding.primaryButton.text = context.getString(R.string.delete)
                    // setText with a resource id resolves the string the same way as getString in
                    // the other branches.
                    binding.secondaryButton.setText(R.string.open)
                    binding.secondaryButton.visibility = View.VISIBLE
                    binding.primaryButton.setOnClickListener { listener(task, Action.DELETE) }
                    binding.secondaryButton.setOnClickListener { listener(task, Action.OPEN) }
                }
                else -> {
                    binding.tvStatus.text = "-"
                    binding.primaryButton.visibility = View.GONE
                    binding.secondaryButton.visibility = View.GONE
                }
            }
        }

        /**
         * Uses 1024-based units with two decimals: 1023 gives "1023 B", 1024 gives "1.00 KB",
         * 1048576 gives "1.00 MB". Negative values fall into the byte branch. The decimal
         * separator follows the default locale.
         */
        private fun formatSize(bytes: Long): String {
            return when {
                bytes < 1024 -> "$bytes B"
                bytes < 1024 * 1024 -> "%.2f KB".format(bytes / 1024.0)
                bytes < 1024 * 1024 * 1024 -> "%.2f MB".format(bytes / (1024.0 * 1024))
                else -> "%.2f GB".format(bytes / (1024.0 * 1024 * 1024))
            }
        }
    }

    /**
     * Rows are matched by task id, and a matched row is rebound only when the old and new tasks
     * are not equal by equals.
     */
    class DiffCallback : DiffUtil.ItemCallback<DownloadTask>() {
        override fun areItemsTheSame(oldItem: DownloadTask, newItem: DownloadTask): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: DownloadTask, newItem: DownloadTask): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        val binding = ItemCloudDownloadTaskBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItem reads from the list most recently submitted to the adapter.
        holder.bind(getItem(position))
    }
}
