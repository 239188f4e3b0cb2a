package cn.galtator.cloudphone.activity.mirror_market

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.galtator.cloudphone.upload.FeedbackAttachment
import cn.galtator.cloudphone.upload.util.FileUploadManage
import kotlinx.coroutines.launch

class FeedbackAttachmentsViewModel(
    private val savedState: SavedStateHandle,
) : ViewModel() {

    data class State(
        val files: List<FeedbackAttachment> = emptyList(),
        val uploading: Boolean = false,
    )

    private val mutableState = MutableLiveData(
        State(
            files = savedState.get<List<FeedbackAttachment>>(FILES_KEY).orEmpty(),
        ),
    )

    val state: LiveData<State> = mutableState

    fun setFiles(files: List<FeedbackAttachment>) {
        updateState(State(files = files, uploading = mutableState.value?.uploading ?: false))
        uploadPending()
    }

    /** Files picked on the upload screen join the list; those not yet uploaded start uploading. */
    fun addAttachments(files: List<FeedbackAttachment>) {
        setFiles(mutableState.value?.files.orEmpty() + files)
    }

    /** Uploads again the files that have no download URL yet. */
    fun retry() {
        uploadPending()
    }

    private fun updateState(state: State) {
        // Stored as an ArrayList copy so the handle holds a list type it can write into the saved
        // Bundle.
        savedState[FILES_KEY] = ArrayList(state.files)
        mutableState.value = state
    }

    private fun uploadPending() {
        val current = mutableState.value ?: return
        if (current.uploading) return

        // Only attachments without a download URL still need uploading.
        val pending = current.files.filter { it.downloadUrl.isNullOrBlank() }
        if (pending.isEmpty()) return

        // Set before launching, so calls made while the upload runs stop at the uploading check
        // instead of starting a second batch.
        updateState(current.copy(uploading = true))
        viewModelScope.launch {
            // Results are keyed by file path, and if two share a path, the last one wins.
            val results = FileUploadManage.uploadAll(pending.map { it.toFileUploadTask() }.toMutableList())
                .associateBy({ it.filePath }, { it.cloudFile?.downloadUrl })

            // Apply the uploaded URLs by file path, keeping the old URL where none came back.
            val latest = mutableState.value?.files ?: current.files
            updateState(
                State(
                    files = latest.map { attachment ->
                        attachment.copy(
                            downloadUrl = results[java.io.File(attachment.path).absolutePath] ?: attachment.downloadUrl,
                        )
                    },
                ),
            )
            // Files added while this batch ran start their own upload now.
            if (mutableState.value?.files.orEmpty().any { it.downloadUrl.isNullOrBlank() && it !in pending }) {
                uploadPending()
            }
        }
    }

    private companion object {
        const val FILES_KEY = "feedback_attachment_files"
    }
}
