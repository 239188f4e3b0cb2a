/*
 * Defines a download manager keyed by string ids: enqueue returns the id that pause, resume,
 * retry, remove, cancel and observe take. getTasks streams the whole task list and observe streams
 * one task's updates, both as Kotlin Flows.
 */
package cn.galtator.cloudphone.download;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DownloadRepository {
    @NotNull
    String enqueue(@NotNull String url, @NotNull String folder, @Nullable String fileName);

    @NotNull
    Flow<List<DownloadTask>> getTasks();

    @NotNull
    Flow<DownloadTask> observe(@NotNull String id);

    void pause(@NotNull String id);

    void resume(@NotNull String id);

    void retry(@NotNull String id);

    void remove(@NotNull String id);

    void cancel(@NotNull String id);

    final class DefaultImpls {
        // fileName falls back to an empty string when omitted
        public static String enqueue$default(DownloadRepository repository, String url, String folder, String fileName, int mask, Object marker) {
            // A non-null marker makes the call fail with UnsupportedOperationException.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: enqueue");
            }
            // Bit 4 flags the third argument as omitted: mask 4 sends "", mask 0 passes fileName
            // as given.
            return repository.enqueue(url, folder, (mask & 4) != 0 ? "" : fileName);
        }
    }
}
