/*
 * Makes four views of the mine layout clip their content to their outlines.
 */
package cn.galtator.cloudphone.mine

import com.galtator.databinding.LayoutMineFragmentBinding

fun LayoutMineFragmentBinding.applyClipToOutline() {
    bannerFrame.clipToOutline = true
    vipFrame.clipToOutline = true
    avatarFrame.clipToOutline = true
    footerLayout.clipToOutline = true
}
