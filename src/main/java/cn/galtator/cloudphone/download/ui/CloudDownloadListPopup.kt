/*
 * Shows download tasks in a bottom sheet and routes row actions to a repository. onCreate binds
 * the layout, builds the adapter and then starts observation. Each time the owner reaches STARTED,
 * the repository is recovered, stored in a shared field, and its task list is streamed into the
 * adapter. Adapter callbacks read that field, so actions do nothing until recovery succeeds and
 * again after onDestroy clears it.
 */
package cn.galtator.cloudphone.download.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import cn.galtator.cloudphone.dialog.TopNotificationPopup
import cn.galtator.cloudphone.download.DownloadOpener
import cn.galtator.cloudphone.download.DownloadRecovery
import cn.galtator.cloudphone.download.DownloadRepository
import cn.galtator.cloudphone.widget.BaseBottomPopupView
import com.galtator.R
import com.galtator.databinding.PopupCloudDownloadListBinding
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Downloads list bottom sheet.
 * Recovers the download repository and observes its list while the LifecycleOwner is started.
 */
class CloudDownloadListPopup(
    context: Context,
    private val lifecycleOwner: LifecycleOwner,
) : BaseBottomPopupView(context) {

    private lateinit var binding: PopupCloudDownloadListBinding
    /**
     * Set only after recovery succeeds inside the observer; while null, every row action is
     * ignored.
     */
    private var repository: DownloadRepository? = null
    /**
     * The coroutine runs in the owner's lifecycleScope rather than the popup's, so onDestroy must
     * cancel it or it would keep collecting until the owner itself is destroyed.
     */
    private var job: Job? = null
    private lateinit var listAdapter: CloudDownloadListAdapter

    override fun getImplLayoutId(): Int = R.layout.popup_cloud_download_list

    override fun onCreate() {
        super.onCreate()
        binding = PopupCloudDownloadListBinding.bind(popupImplView)
        // Must run before observeDownloads, because the collector calls submitList on the lateinit
        // listAdapter.
        setupViews()
        observeDownloads()
    }

    override fun onDestroy() {
        job?.cancel()
        job = null
        // Clearing it makes any later adapter callback return early instead of acting on a
        // repository the popup no longer observes.
        repository = null
        super.onDestroy()
    }

    private fun setupViews() {
        binding.cloudDownloadImage.setOnClickListener { dismiss() }
        binding.popupText.setOnClickListener {
            TopNotificationPopup.show(context, R.string.download_tip_title, R.string.download_tip_message)
        }

        listAdapter = CloudDownloadListAdapter { item, action ->
            val repo = repository ?: return@CloudDownloadListAdapter
            when (action) {
                CloudDownloadListAdapter.Action.PAUSE -> repo.pause(item.id)
                CloudDownloadListAdapter.Action.RESUME -> repo.resume(item.id)
                CloudDownloadListAdapter.Action.CANCEL -> repo.cancel(item.id)
                CloudDownloadListAdapter.Action.DELETE -> repo.cancel(item.id)
                CloudDownloadListAdapter.Action.OPEN -> {
                    // Each of these three opening failures becomes a short toast; any other
                    // exception still propagates from the click callback.
                    try {
                        DownloadOpener.open(context, item)
                    } catch (_: ActivityNotFoundException) {
                        Toast.makeText(context, R.string.download_open_no_app, Toast.LENGTH_SHORT).show()
                    } catch (_: IOException) {
                        Toast.makeText(context, R.string.download_open_failed, Toast.LENGTH_SHORT).show()
                    } catch (_: SecurityException) {
                        Toast.makeText(context, R.string.download_open_permission_denied, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

        binding.cloudDownloadRecycler.adapter = listAdapter
    }

    fun observeDownloads() {
        job = lifecycleOwner.lifecycleScope.launch {
            // The block starts on every transition to STARTED and is cancelled on STOPPED, so
            // recovery runs again after each restart and nothing is collected while the owner is
            // stopped.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Recover the download repository, then keep the list in sync with it.
                val repo = run {
                    try {
                        DownloadRecovery.recover()
                    } catch (e: CancellationException) {
                        // Rethrown so that a lifecycle stop cancels the block normally instead of
                        // being logged and toasted as a recovery failure.
                        throw e
                    } catch (e: Exception) {
                        Log.w("CloudDownloads", "Unable to recover downloads", e)
                        Toast.makeText(context, R.string.download_recover_failed, Toast.LENGTH_SHORT).show()
                        // Ends only this round; recovery is tried again the next time the owner is
                        // started.
                        return@repeatOnLifecycle
                    }
                }
                repository = repo
                // collect suspends until the block is cancelled, handing each emitted list to the
                // adapter.
                repo.tasks
                    .collect { tasks ->
                        Log.d("DownloadDebug", "[Popup] Received new download list. Count: ${tasks.size}")
                        if (tasks.isNotEmpty()) {
                            Log.d("DownloadDebug", "[Popup] First item status: ${tasks[0].status}")
                        }
                        listAdapter.submitList(tasks)
                    }
            }
        }
    }
}
