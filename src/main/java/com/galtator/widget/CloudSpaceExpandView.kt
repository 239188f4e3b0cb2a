/*
 * A vertical block that fills a cloud-space layout binding from one StorageResponse and reports
 * taps to a listener the caller sets. Each constructor inflates the layout into this view. setData
 * then writes the texts, shows subscript images and binds click handlers, and each handler passes
 * that same storage object to mOnExpandClickListener.
 */
package com.galtator.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import cn.galtator.cloudphone.service.vo.StorageResponse
import com.blankj.utilcode.util.TimeUtils
import com.galtator.R
import com.galtator.databinding.LayoutCloudSpaceExpandBinding
import com.galtator.utils.TipImageLoader
import com.galtator.utils.show

class CloudSpaceExpandView : LinearLayoutCompat {

    val mBinding: LayoutCloudSpaceExpandBinding
    /**
     * Read at tap time rather than in setData, so it may be assigned before or after setData;
     * while it is null, taps do nothing.
     */
    var mOnExpandClickListener: OnExpandClickListener? = null

    constructor(context: Context) : super(context) {
        orientation = VERTICAL
        mBinding = LayoutCloudSpaceExpandBinding.inflate(LayoutInflater.from(context), this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = VERTICAL
        mBinding = LayoutCloudSpaceExpandBinding.inflate(LayoutInflater.from(context), this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        orientation = VERTICAL
        mBinding = LayoutCloudSpaceExpandBinding.inflate(LayoutInflater.from(context), this)
    }


    fun setData(storage: StorageResponse) {
        mBinding.apply {
            firstText.text = storage.storageCapacityText

            // A null expirationTime leaves secondText as it was, including any text from an
            // earlier setData call.
            storage.expirationTime?.let {
                secondText.text = resources.getString(
                    R.string.cloud_space_expiration_time,
                    TimeUtils.date2String(it)
                )
            }


            // Each setData call replaces both click handlers, binding them to the latest storage.
            thirdText.setOnClickListener {
                mOnExpandClickListener?.onExpandClick(storage)
            }

            fourthText.setOnClickListener {
                mOnExpandClickListener?.onActionClick(storage)
            }

            // A null or blank tip skips both show and load, leaving the image untouched.
            storage.expansionSubscriptTips?.let {
                if (it.isNotBlank()) {
                    firstImage.show()
                    TipImageLoader.load(firstImage, storage.expansionSubscriptTips)
                }
            }
            storage.renewSubscriptTips?.let {
                if (it.isNotBlank()) {
                    secondImage.show()
                    TipImageLoader.load(secondImage, storage.renewSubscriptTips)
                }
            }
        }
    }

    interface OnExpandClickListener {
        fun onExpandClick(storage: StorageResponse)
        fun onActionClick(storage: StorageResponse)
    }
}
