package com.britenia.ability.utils.pool

/** Pending activity-result callbacks, keyed by the id their launch carries. */
object CallbackPool : ObjectPool() {
    val instance: ObjectPool get() = this
}

/** Web view plugins, created once per class name and then reused. */
object PluginPool : ObjectPool() {
    val instance: ObjectPool get() = this
    fun cache(): ObjectPool = this
    fun getCache(): ObjectPool = this
}
