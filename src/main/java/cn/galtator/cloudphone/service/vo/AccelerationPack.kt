package cn.galtator.cloudphone.service.vo

import androidx.annotation.Keep

/** Body of vcProTaskAccelerator/buyProTaskAccelerator: how many acceleration packs to buy. */
@Keep
data class AccelerationPack(val number: Int)
