/*
 * Shows a title bar for setting a nickname, with a title and right-hand text from string
 * resources. Its back icon finishes the whole hosting activity rather than popping the fragment.
 */
package cn.galtator.cloudphone.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galtator.R
import com.galtator.databinding.FragmentSetNikeNameBinding
import com.britenia.baseview.BaseCompatFragment

class SetNikeNameFragment : BaseCompatFragment<FragmentSetNikeNameBinding>() {
    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSetNikeNameBinding {
        // No container is passed, so the root's layout params are not resolved against a parent.
        return FragmentSetNikeNameBinding.inflate(inflater);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.titleLayout.titleText.text = getString(R.string.set_nickname_title)
        // This finishes the activity, so any other fragments in it close too.
        mBinding.titleLayout.iconImage.setOnClickListener { requireActivity().finish() }
        mBinding.titleLayout.subtitleText.text=getString(R.string.set_nickname_right_text)
    }
}
