package cn.galtator.cloudphone.home.strategy

import com.galtator.databinding.LayoutHomeFragmentBinding

/** Lays the home page out for one view mode (how many devices a screen shows). */
interface HomeLayoutStrategy {
    fun bind(mBinding: LayoutHomeFragmentBinding)
}
