package cn.galtator.cloudphone

import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.galtator.AppStart
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app-list report worker: WorkManager's default factory makes it, and its work sends the installed apps. */
@RunWith(RobolectricTestRunner::class)
class ReportAppWorkerTest {

    @Test
    fun theDefaultWorkerFactoryMakesTheWorkerAndItReportsTheAppList() {
        val backend = AppStart.signInQuietly()
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            executor, WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
            ProgressUpdater { _, _, _ -> TODO() }, ForegroundUpdater { _, _, _ -> TODO() })
        val worker = WorkerFactory.getDefaultWorkerFactory()
            .createWorkerWithDefaultFallback(RuntimeEnvironment.getApplication(), MainActivity.ReportAppWorker::class.java.name, params)
        assertNotNull(worker)
        val seen = backend.calls().size
        runBlocking { (worker as CoroutineWorker).doWork() }
        // Waits without turning the main looper, where an earlier test's window may still be laid out.
        val end = System.currentTimeMillis() + 30_000
        while (backend.calls().drop(seen).none { "localPkgInfo/escalation/false" in it } && System.currentTimeMillis() < end) Thread.sleep(50)
        assertTrue(backend.calls().drop(seen).any { "localPkgInfo/escalation/false" in it })
    }
}
