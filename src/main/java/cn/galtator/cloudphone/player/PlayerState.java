/*
 * Holds whether the player was marked ready and the last status code. Each accessor holds the
 * instance lock, so the two fields are read together.
 */
package cn.galtator.cloudphone.player;

import org.jetbrains.annotations.Nullable;

public final class PlayerState {
    public boolean ready;
    @Nullable
    public Integer code;

    public final synchronized boolean isReady() {
        // code stays null until setCode runs. For example, ready true with code 3 gives false, and
        // only code 0 counts.
        return ready && (code != null && code == 0);
    }

    public final synchronized void setCode(int code) {
        this.code = code;
    }

    public final synchronized void setReady() {
        this.ready = true;
    }
}
