/*
 * Computes the app's log directory once, on first request, by appending /xlog to the internal app
 * files path, then returns that cached string on every later call.
 */
package cn.galtator.cloudphone.helper.log;

import com.blankj.utilcode.util.PathUtils;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

public final class LogDir {

    @NotNull
    public static final LogDir INSTANCE = new LogDir();

    /**
     * Kotlin lazy holder: buildLogDir runs on the first getValue, and every later read returns the
     * same string.
     */
    @NotNull
    public static final Lazy<String> logDirLazy = LazyKt.lazy(LogDir::buildLogDir);

    private LogDir() {
    }

    /**
     * The app's internal files path with /xlog appended.
     */
    public static final String buildLogDir() {
        return PathUtils.getInternalAppFilesPath() + "/xlog";
    }

    @NotNull
    public String getLogDir() {
        return logDirLazy.getValue();
    }
}
