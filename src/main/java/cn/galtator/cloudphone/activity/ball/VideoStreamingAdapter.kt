/*
 * Shows cloud video files as rows with their name, their size in megabytes and play/remove
 * buttons, and reports clicks to a single VideoActionListener. submitList copies the given list
 * and rebinds every row. Each row's look and click handling depend on its statusStream value and
 * on the adapter-wide enabled flag.
 */
package cn.galtator.cloudphone.activity.ball

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.service.vo.CloudFileEntity
import com.galtator.databinding.ItemLiveMovieBinding

class VideoStreamingAdapter : RecyclerView.Adapter<VideoStreamingAdapter.VideoViewHolder>() {

    interface VideoActionListener {
        fun onPlay(video: CloudFileEntity)
        fun onRemove(video: CloudFileEntity)
    }

    private var listener: VideoActionListener? = null
    /**
     * Read only in bind, so a change shows up only after rows are rebound, for example through
     * submitList.
     */
    var enabled: Boolean = false
    private val videos = mutableListOf<CloudFileEntity>()

    fun submitList(newList: List<CloudFileEntity>) {
        videos.clear()
        videos.addAll(newList)
        notifyDataSetChanged()
    }

    fun setVideoActionListener(listener: VideoActionListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val binding = ItemLiveMovieBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VideoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        val video = videos[position]
        holder.bind(video)
    }

    override fun getItemCount(): Int = videos.size

    private fun formatSize(sizeInBytes: Long): String {
        // Divides by 1024*1024; for example, 5242880 bytes gives "5.00MB". String.format uses the
        // default locale, so the decimal separator can vary.
        val sizeInMB = sizeInBytes / (1024.0 * 1024.0)
        return String.format("%.2fMB", sizeInMB)
    }

    inner class VideoViewHolder(val binding: ItemLiveMovieBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(video: CloudFileEntity) {
            binding.ratingText.text = video.fileName
            binding.viewCountText.text = formatSize(video.fileSize)
            binding.timeText.isEnabled = !enabled
            binding.playButton.isEnabled = !enabled
            // Status 0 shows the progress bar and wires the clicks, and 1 shows the status text
            // and clears them. Any other value leaves visibility and listeners as the recycled
            // holder last set them.
            when (video.statusStream) {
                0 -> {
                    binding.statusText.isGone = true
                    binding.progressBar.isVisible = true
                    // The listener is looked up at click time, so one set later still receives
                    // clicks on rows that are already bound.
                    binding.timeText.setOnClickListener { listener?.onRemove(video) }
                    binding.playButton.setOnClickListener { listener?.onPlay(video) }
                }

                1 -> {
                    binding.statusText.isVisible = true
                    binding.progressBar.isGone = true
                    binding.timeText.setOnClickListener(null)
                    binding.playButton.setOnClickListener(null)
                }
            }
        }

    }
}
