package cn.galtator.cloudphone.create.cvm

import cn.galtator.cloudphone.service.vo.Config

/**
 * The game the custom-made page picked: its config and the good that config belongs to.
 */
class GameSelection {
    private var config: Config? = null
    private var goodId: Int? = null

    fun setConfig(config: Config) {
        this.config = config
    }

    fun setGoodId(goodId: Int?) {
        this.goodId = goodId
    }
}
