/*
 * A singleton that exposes stopping and running of the GalnoLixEngine through one shared
 * StopGuard, built with stopEngine as a method reference. Both suspending methods use the Kotlin
 * compiled-coroutine convention: they take a Continuation and either return the
 * COROUTINE_SUSPENDED marker, so the caller suspends and is resumed later, or finish at once with
 * Unit.
 */
package cn.galtator.cloudphone.player;

import com.belbelio.armcloudsdk.GalnoLixEngine;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PlayerEngine {

    @NotNull
    public static final PlayerEngine INSTANCE = new PlayerEngine();

    @NotNull
    public static final StopGuard stopper = new StopGuard(PlayerEngine::stopEngine);

    private PlayerEngine() {}

    /**
     * Returns Unit so this static method fits the Kotlin function type StopGuard expects.
     */
    public static final Unit stopEngine() {
        GalnoLixEngine.INSTANCE.stop();
        return Unit.INSTANCE;
    }

    @Nullable
    public final Object stop(@NotNull Continuation<? super Unit> $completion) {
        Object result = stopper.stop($completion);
        // The marker must be passed back unchanged; returning Unit here would make the caller go
        // on before StopGuard finishes.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * The runner is handed a Function0<Unit> by StopGuard and is forwarded with the caller's
     * continuation.
     */
    @Nullable
    public final Object runWith(
            @NotNull Function1<? super Function0<Unit>, Unit> runner,
            @NotNull Continuation<? super Unit> $completion
    ) {
        Object result = stopper.runWith(runner, $completion);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
