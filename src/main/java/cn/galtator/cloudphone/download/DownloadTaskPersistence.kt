/*
 * Stores download task records as JSON strings in private SharedPreferences, one entry per task
 * keyed by its id, so saving a task with an existing id replaces the old record.
 */
package cn.galtator.cloudphone.download

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

internal class DownloadTaskPersistence(
    context: Context,
    preferencesName: String = "download_tasks_prefs",
) {
    private val gson = Gson()
    private val preferences: SharedPreferences =
        context.getSharedPreferences(
            preferencesName,
            Context.MODE_PRIVATE
        )

    /**
     * Drops non-string entries, unparsable JSON and records with a blank url, path or fileName.
     * Gson can leave non-null Kotlin fields null, which is why the checks test for null.
     */
    fun loadTasks(): List<PersistentTaskInfo> =
        preferences.all.values.mapNotNull { rawValue ->
            (rawValue as? String)
                ?.let { json ->
                    try {
                        gson.fromJson(json, PersistentTaskInfo::class.java)
                    } catch (exception: Exception) {
                        null
                    }?.takeIf {
                        !it.url.isNullOrBlank() &&
                            !it.path.isNullOrBlank() &&
                            !it.fileName.isNullOrBlank()
                    }
                }
        }

    fun save(
        task: PersistentTaskInfo,
        commitNow: Boolean = false,
    ) {
        val editor =
            preferences.edit().putString(
                task.id.toString(),
                gson.toJson(task)
            )
        // commit writes synchronously, and an unsuccessful write throws IllegalStateException.
        // apply returns at once and writes in the background.
        if (commitNow) {
            check(editor.commit()) { "Cannot save completed download" }
        } else {
            editor.apply()
        }
    }

    fun remove(taskId: Int) {
        preferences
            .edit()
            .remove(taskId.toString())
            .apply()
    }
}
