/*
 * Shows each string item as an image in the bd view of its row, loading it asynchronously through
 * ImageLoader.
 */
package cn.galtator.cloudphone.create.adapter.sub

import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.mars.xlog.Log
import com.galtator.R
import com.galtator.utils.ImageLoader
import com.galtator.utils.ViewUtils

class GameIconAdapter(layoutResId: Int = R.layout.L3) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId) {

    companion object {
        private const val TAG = "GameIconAdapter"
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        val gameIv: ImageView = holder.getView(R.id.bd)
        ImageLoader.load(gameIv, item, object : ImageLoader.Callback {
            override fun onSuccess(drawable: Drawable) {
                // The drawable is applied before the view is animated to visible, so the fade
                // reveals the loaded image. On failure only a warning is logged and the view is
                // not touched here.
                gameIv.setImageDrawable(drawable)
                ViewUtils.animateVisibility(gameIv, true)
            }

            override fun onFailed() {
                Log.w(TAG, "load failed!")
            }
        })
    }
}
