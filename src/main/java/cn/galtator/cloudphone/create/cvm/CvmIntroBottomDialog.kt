/*
 * Shows a bottom popup describing currCvmState.config: a title, a line of icon names and a
 * game-icon list through AppIconAdapter. onCreate binds mBinding to popupImplView, which the base
 * class builds from getImplLayoutId, so mBinding is usable only after onCreate.
 */
package cn.galtator.cloudphone.create.cvm

import android.annotation.SuppressLint
import android.app.Activity

import cn.galtator.cloudphone.create.adapter.GoodTimeItem

import com.lxj.androidktx.core.armdeviceInfo_e
import com.lxj.xpopup.core.BottomPopupView
import com.galtator.R
import com.galtator.databinding.DialogCvmIntroBottomBinding

@SuppressLint("ViewConstructor")
class CvmIntroBottomDialog(
    context: Activity,
    val goodName: String?,
    val currCvmState: CloudGroupManager,
    val cvmViewModel: NewCvmModel,
    val customCvm: Boolean = false,
    var goodTimeWrapList: List<GoodTimeItem> = arrayListOf()
) : BottomPopupView(context) {

    private val simpleName = CvmIntroBottomDialog::class.java.simpleName
    lateinit var mBinding: DialogCvmIntroBottomBinding

    override fun onCreate() {
        super.onCreate()

        mBinding = DialogCvmIntroBottomBinding.bind(popupImplView)

        // The template prints a null goodName or configName as the literal text "null".
        mBinding.titleText.text = "$goodName${currCvmState.config?.configName}"
        // Icons named A and B give "A / B"; a null config or icons list leaves the text null.
        mBinding.actionText.text = currCvmState.config?.icons?.map {
            it.name
        }?.joinToString(separator = " / ")

        val appIconAdapter = AppIconAdapter()
        mBinding.recyclerView.adapter = appIconAdapter
        val gameIcons = currCvmState.config?.gameIcons
        appIconAdapter.setList(gameIcons)


        // The subtitle and the list get the same flag, true only for a non-null, non-empty
        // gameIcons.
        mBinding.subtitleText.armdeviceInfo_e(gameIcons != null && gameIcons.size > 0)
        mBinding.recyclerView.armdeviceInfo_e(gameIcons != null && gameIcons.size > 0)

    }

    override fun getImplLayoutId(): Int = R.layout.v0


}
