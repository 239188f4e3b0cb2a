package pers.pslilysm.sdk_library.util

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

/** One shared scheduled executor for delayed and repeated background work. */
object ThreadPool {
    private val scheduledExecutor: ScheduledExecutorService by lazy { Executors.newSingleThreadScheduledExecutor() }

    fun scheduled(): ScheduledExecutorService = scheduledExecutor
}
