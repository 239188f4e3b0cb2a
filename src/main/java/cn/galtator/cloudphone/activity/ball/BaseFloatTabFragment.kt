/*
 * Base class for the float tab fragments: onCreateView inflates the subclass's binding and stores
 * it in mBinding. Subclasses may use mBinding from onViewCreated onward; reading it earlier throws
 * UninitializedPropertyAccessException.
 */
package cn.galtator.cloudphone.activity.ball

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseFloatTabFragment<Binding : ViewBinding> : Fragment() {
    lateinit var mBinding: Binding

    abstract fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): Binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = inflateViewBinding(inflater, container)
        return mBinding.root
    }
}
