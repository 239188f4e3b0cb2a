/*
 * Keeps one process-wide queue of file upload tasks. Every change runs under a single lock and
 * then posts a fresh copy of the list, so observers never hold the live list. New tasks are
 * skipped when one with the same filePath is already queued. Tasks leave the queue by MD5 or by
 * success or error status.
 */
package cn.galtator.cloudphone.upload

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galtator.MainApplication

object UploadViewModel : AndroidViewModel(MainApplication.getInstance()) {
    private val lock = Any()
    private val tasks = ArrayList<FileUploadTask>()
    private val mutableTasksLiveData = MutableLiveData<ArrayList<FileUploadTask>>(ArrayList())
    val tasksLiveData: LiveData<ArrayList<FileUploadTask>> = mutableTasksLiveData

    fun addTasks(newTasks: List<FileUploadTask>) {
        synchronized(lock) {
            // Skip tasks whose file is already queued
            newTasks.forEach{ newTask ->
                if (!tasks.any{ it.filePath == newTask.filePath }) {
                    tasks.add(newTask)
                }
            }
            postTasks()
        }
    }

    fun refresh() {
        synchronized(lock) {
            postTasks()
        }
    }

    fun postTasks() {
        // postValue is safe from any thread and delivers only the latest value; the copy keeps
        // later changes out of what observers receive.
        mutableTasksLiveData.postValue(ArrayList(tasks))
    }

    fun removeByMd5(fileMd5: String?) {
        synchronized(lock) {
            // A null fileMd5 removes every task whose fileMD5 is also null.
            tasks.removeAll { it.fileMD5 == fileMd5  }
            postTasks()
        }
    }

    fun removeFailedTasks() {
        synchronized(lock) {
            tasks.removeAll { it.status == FileUploadTask.UPLOAD_STATUS_ERROR  }
            postTasks()
        }
    }

    fun removeSucceededTasks() {
        synchronized(lock) {
            tasks.removeAll { it.status == FileUploadTask.UPLOAD_STATUS_SUCCESS  }
            postTasks()
        }
    }

    fun snapshotTasks(): List<FileUploadTask> {
        synchronized(lock) {
            // Returns a copy, so callers can iterate without holding the lock.
            return tasks.toList()
        }
    }

}
