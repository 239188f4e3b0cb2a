/*
 * A singleton front that forwards to one shared PlayerState. Readiness needs both setReady and
 * setCode(0), and they can come in either order.
 */
package cn.galtator.cloudphone.player;

import org.jetbrains.annotations.NotNull;

public final class PlayerManager {

    @NotNull
    public static final PlayerManager INSTANCE = new PlayerManager();

    @NotNull
    public static final PlayerState state = new PlayerState();

    private PlayerManager() {
    }

    public final boolean isReady() {
        return state.isReady();
    }

    public final void setCode(int code) {
        state.setCode(code);
    }

    public final void setReady() {
        state.setReady();
    }

}
