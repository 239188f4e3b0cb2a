package com.britenia.ability.base

/**
 * One handler registered with [ExceptionManager].
 */
fun interface ExceptionHandler {
    fun handleException(e: Throwable?)
}
