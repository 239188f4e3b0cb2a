/*
 * Passes a Throwable to every registered ExceptionHandler in the order they were added, printing
 * its stack trace first when asked; report always prints, while handleException does not by
 * default.
 */
package com.britenia.ability.base

object ExceptionManager {
    /**
     * Duplicates are kept, so one handler added twice runs twice for each exception.
     */
    private val exceptionHandlers = mutableListOf<ExceptionHandler>()

    fun addExceptionHandler(exceptionHandler: ExceptionHandler) {
        exceptionHandlers.add(exceptionHandler)
    }

    fun report(e: Throwable?) {
        handleException(e, true)
    }

    /**
     * @param autoPrintTrace Whether automatic printing of exception stack information is required
     */
    @JvmOverloads
    fun handleException(e: Throwable?, autoPrintTrace: Boolean = false) {
        if (autoPrintTrace) {
            e?.printStackTrace()
        }
        for (item in exceptionHandlers) {
            item.handleException(e)
        }
    }

    fun removeExceptionHandler(exceptionHandler: ExceptionHandler) {
        exceptionHandlers.remove(exceptionHandler)
    }

}

typealias ErrorLog = ExceptionManager
