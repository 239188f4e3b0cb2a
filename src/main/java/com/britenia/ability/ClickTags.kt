package com.britenia.ability

/** View tag keys of the ability library (tags need resource ids). */
object ClickTags {
    object id {
        val clickTimeKey: Int get() = com.galtator.R.id.r4
    }
}
