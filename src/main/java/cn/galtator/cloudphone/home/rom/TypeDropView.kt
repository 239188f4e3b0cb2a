/*
 * Shows a list of image types in an attached popup and reports the one tapped. TypeAAdapter's item
 * binder makes each row call onItemClick and then close the popup. Every close, tapped or not,
 * ends in the onDismiss callback.
 */
package cn.galtator.cloudphone.home.rom

import android.annotation.SuppressLint
import android.content.Context
import cn.galtator.cloudphone.service.vo.ImageVersionListResp
import com.lxj.androidktx.core.clickWithTrigger
import com.lxj.xpopup.core.AttachPopupView
import com.galtator.R
import com.galtator.databinding.VersionDropViewBinding

@SuppressLint("ViewConstructor")
class TypeDropView(
    context: Context,
    private val types: List<ImageVersionListResp.ImageTypeInfo>,
    val onItemClick: (ImageVersionListResp.ImageTypeInfo) -> Unit,
    val onDismiss: () -> Unit
) : AttachPopupView(context) {

    private lateinit var binding: VersionDropViewBinding

    override fun onCreate() {
        super.onCreate()
        // Bound after super.onCreate(), to the view built from the layout that getImplLayoutId
        // returns.
        binding = VersionDropViewBinding.bind(popupImplView)
        val adapter = TypeAAdapter().apply {
            itemBinder = { binding, info ->
                binding.root.clickWithTrigger {
                    // The choice reaches the caller before dismiss() is requested, so it arrives
                    // before the onDismiss callback.
                    onItemClick(info)
                    dismiss()
                }
            }
            setNewInstance(types.toMutableList())
        }
        binding.recyclerView.adapter = adapter
    }

    override fun getImplLayoutId(): Int {
        return R.layout.version_drop_view
    }

    override fun onDismiss() {
        super.onDismiss()
        // Invoke the callback property, not this overriding method
        onDismiss.invoke()
    }
}
