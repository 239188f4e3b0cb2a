/*
 * Singleton coroutine scope whose context is empty, so coroutines started in it get no Job or
 * dispatcher from the scope and cannot be cancelled through it.
 */
package cn.galtator.cloudphone.helper;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;

public final class EmptyScope implements CoroutineScope {
    @NotNull
    public static final EmptyScope INSTANCE = new EmptyScope();

    private EmptyScope() {
    }

    @Override
    @NotNull
    public CoroutineContext getCoroutineContext() {
        // Returns the shared empty context each time, never a new Job.
        return EmptyCoroutineContext.INSTANCE;
    }
}
