/*
 * A dialog fragment that lets the user choose how to import an image and reports the choice
 * through listener. Tapping previewImage only closes the dialog. Tapping hintText reports false
 * and tapping separator reports true, and both then close the dialog. Every close uses
 * dismissAllowingStateLoss.
 */
package cn.galtator.cloudphone.mine.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.galtator.databinding.LayoutSelectImgUploadMethodBinding
import com.britenia.ability.base.OnSafeClickListener
import com.britenia.baseview.BaseAlertDialog
import com.britenia.baseview.bean.DialogBean

// 选择图片导入的方式
class SelectImageUploadMethodDialog : BaseAlertDialog() {
    private lateinit var binding: LayoutSelectImgUploadMethodBinding
    /**
     * Must be set before the user taps. If it is null, the choice is dropped but the dialog still
     * closes.
     */
    var listener: ((Boolean) -> Unit)? = null
    override fun createContentView(): View {
        binding = LayoutSelectImgUploadMethodBinding.inflate(LayoutInflater.from(getActivity()))
        binding.previewImage.setOnClickListener(object : OnSafeClickListener() {
            override fun onSafeClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })
        binding.hintText.setOnClickListener(object : OnSafeClickListener() {
            override fun onSafeClick(v: View?) {
                // The callback runs before the dismiss, so the caller gets the choice while the
                // dialog is still attached.
                listener?.invoke(false)
                dismissAllowingStateLoss()
            }
        })
        binding.separator.setOnClickListener(object : OnSafeClickListener() {
            override fun onSafeClick(v: View?) {
                listener?.invoke(true)
                dismissAllowingStateLoss()
            }
        })

        return binding.root
    }

    companion object {
        fun newInstance(dialogBean: DialogBean): SelectImageUploadMethodDialog {
            val fragment = SelectImageUploadMethodDialog()
            val bundle = Bundle()
            // Stored under the key "DialogBean". This class never reads it back itself.
            bundle.putSerializable("DialogBean", dialogBean)
            fragment.arguments = bundle
            return fragment
        }
    }
}
