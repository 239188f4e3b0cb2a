/*
 * Shows a titled four-column grid of images in two modes. setMiddleImages shows medium tiles with
 * 8dp corners and 12dp spacing, and past eight items it hides the rest behind a see-more toggle
 * that swaps the adapter's data through ImageDiffCallback. setSmallImages shows every item, with
 * no toggle. Each call builds a new ImageAdapter and layout manager and attaches them to the same
 * recyclerView.
 */
package cn.galtator.cloudphone.create.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.galtator.cloudphone.create.adapter.ImageItem
import com.blankj.utilcode.util.SizeUtils
import com.galtator.R
import com.galtator.databinding.ItemCvmImageBinding
import com.galtator.utils.hide
import com.galtator.utils.show
import com.britenia.baseview.GridSpaceItemDecoration

class CvmItemImageView : BaseCvmView {
    companion object {
        /**
         * With four columns, the eight collapsed items fill exactly two rows.
         */
        const val SPAN_COUNT = 4
    }
    val binding = ItemCvmImageBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setMiddleImages(title: String, list: MutableList<ImageItem>) {
        binding.tvTitle.text = title
        // Only the first 8 images are shown until the list is expanded
        val hasMore = list.size > 8
        val collapsedItems: MutableList<ImageItem>
        if (hasMore) {
            // subList is a view over list, not a copy; for eleven items the grid shows eight,
            // expands to eleven, then returns to the same eight.
            collapsedItems = list.subList(0, 8)
        } else {
            collapsedItems = list
        }
        // Local to this call and captured by the click listener, so each binding starts collapsed.
        var isExpand = false
        val imageAdapter = ImageAdapter(R.layout.item_image_middle, collapsedItems)
        // Set before any setDiffNewData call, so toggling diffs the two lists instead of replacing
        // every row.
        imageAdapter.setDiffCallback(ImageDiffCallback())
        imageAdapter.cornerRadius = SizeUtils.dp2px(8f)
        val layoutManager = GridLayoutManager(context, SPAN_COUNT, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = imageAdapter
        binding.recyclerView.addItemDecoration(
            GridSpaceItemDecoration(
                SPAN_COUNT,
                SizeUtils.dp2px(12f),
                SizeUtils.dp2px(12f)
            )
        )
        if (hasMore) {
            binding.tvSeeMore.show()
            binding.tvSeeMore.setOnClickListener {
                isExpand = !isExpand
                if (isExpand) {
                    imageAdapter.setDiffNewData(list)
                    binding.tvSeeMore.text = resources.getString(R.string.collapse)
                } else {
                    imageAdapter.setDiffNewData(collapsedItems)
                    binding.tvSeeMore.text = resources.getString(R.string.see_more)
                }
            }
        } else {
            binding.tvSeeMore.hide()
        }
    }

    fun setSmallImages(title: String, list: MutableList<ImageItem>) {
        binding.tvTitle.text = title
        // Small grids never collapse, so the toggle stays hidden.
        binding.tvSeeMore.hide()
        val imageAdapter = ImageAdapter(R.layout.item_image_small, list)
        imageAdapter.setDiffCallback(ImageDiffCallback())
        // The largest Int radius is handed to loadRoundImage as the corner radius for small tiles.
        imageAdapter.cornerRadius = Int.MAX_VALUE
        val layoutManager = GridLayoutManager(context, SPAN_COUNT, RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = imageAdapter
    }
}
