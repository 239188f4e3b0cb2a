/*
 * Shows the rebinding-phone layout by inflating its view binding with the given inflater, without
 * attaching it to the container, and adds no behaviour of its own.
 */
package cn.galtator.cloudphone.mine

import android.view.LayoutInflater
import android.view.ViewGroup

import com.galtator.databinding.FragmentRebindingPhoneNumberBinding
import com.britenia.baseview.BaseCompatFragment

class RebindingPhoneNumberFragment : BaseCompatFragment<FragmentRebindingPhoneNumberBinding>() {

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRebindingPhoneNumberBinding {
        return FragmentRebindingPhoneNumberBinding.inflate(inflater)
    }
}
