/*
 * Shows a popup, built on XPopup's AttachPopupView, that lists the given versions with one entry
 * per romSdkName through VersionAAdapter. A row tap passes its ImageInfo to onItemClick and then
 * calls armdevice_u on the popup. The armdevice_am override forwards to onDismiss after the base
 * class runs. binding is assigned only in armdevice_al, so it must not be read before that runs.
 */
package cn.galtator.cloudphone.home.rom

import android.annotation.SuppressLint
import android.content.Context

import cn.galtator.cloudphone.service.vo.ImageVersionListResp.ImageInfo

import com.lxj.androidktx.core.armdevice_ad
import com.lxj.xpopup.core.AttachPopupView
import com.galtator.R
import com.galtator.databinding.VersionDropViewBinding

@SuppressLint("ViewConstructor")
class VersionDropView(
    context: Context,
    private val versions: List<ImageInfo>,
    val onItemClick: ((ImageInfo) -> Unit),
    val onDismiss: (() -> Unit),
) : AttachPopupView(context) {

    lateinit var binding: VersionDropViewBinding

    override fun armdevice_al() {
        super.armdevice_al()
        binding = VersionDropViewBinding.bind(popupImplView)
        val versionAdapter = VersionAAdapter()
        binding.recyclerView.adapter = versionAdapter
        // 每个 romSdkName 只保留第一项
        val list = versions.distinctBy {
            it.romSdkName
        }
        versionAdapter.setList(list.toMutableList())
        versionAdapter.bindListener = { itemBind, version ->
            itemBind.root.armdevice_ad {
                onItemClick.invoke(version)
                this.armdevice_u()
            }
        }
    }

    override fun armdevice_am() {
        super.armdevice_am()
        onDismiss.invoke()
    }

    override fun getImplLayoutId(): Int = R.layout.version_drop_view

}
