/*
 * Lets only one caller run a task at a time: tryAcquire atomically flips the flag from false to
 * true, and release clears it.
 */
package cn.galtator.cloudphone.create.cvm;

import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

public final class RunGuard {
    @NotNull
    public final AtomicBoolean running = new AtomicBoolean(false);

    /** 尝试占用运行权，成功返回 true；失败（已在运行）返回 false */
    public boolean tryAcquire() {
        return running.compareAndSet(false, true);
    }

    /** 释放运行权 */
    public void release() {
        // Clears unconditionally, so a caller that never acquired can still end another caller's
        // claim.
        running.set(false);
    }

    /** 只读查询是否在运行 */
    public boolean isRunning() {
        return running.get();
    }
}
