/*
 * A callable that yields CreationExtras when a ViewModel is created against the host activity.
 */
package cn.galtator.cloudphone.activity.ball

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/** 优先使用调用方提供的 CreationExtras，否则取宿主 Activity 的默认值。*/
class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // This is evaluated at call time, so requireActivity throws if the fragment is detached
        // then.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
