/*
 * Base class for the ball tab fragments: it inflates the subclass's view binding into mBinding and
 * adds a shared id header and an audio toggle. Every subclass layout must contain a TextView with
 * id tB and a Button with id u, because onViewCreated looks them up without null checks. The
 * toggle's selection flips each time the block given to armdevice_ad runs, and the new state is
 * pushed to the session.
 */
package cn.galtator.cloudphone.activity.ball

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import cn.galtator.cloudphone.helper.KVPool
import com.lxj.androidktx.core.armdevice_ad
import com.galtator.R

abstract class BaseBallTabFragment<Binding : ViewBinding> : Fragment() {
    lateinit var mBinding: Binding

    abstract fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): Binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = inflateViewBinding(inflater, container)
        return mBinding.root
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, after onViewCreated, so it overwrites the toggle with
        // KVPool.podAudioEnable, replacing any state that value does not reflect.
        val button = view?.findViewById<Button>(R.id.u)
        button?.isSelected = KVPool.podAudioEnable
        button?.text = getString(if (button?.isSelected == true) R.string.ti else R.string.Xj)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tB).text = context?.resources?.getString(R.string.z5, BallElf.current()?.currentVm?.getSubCode())
        val audioButton = view.findViewById<View>(R.id.u)
        audioButton.armdevice_ad {
            it.isSelected = it.isSelected.not()
            val button = it as Button
            button.text = getString(if (button.isSelected) R.string.ti else R.string.Xj)
            BallElf.current()?.setAudio(button.isSelected)
            BallElf.current()?.audioEnabledCallback?.invoke(button.isSelected)
        }
    }
}
