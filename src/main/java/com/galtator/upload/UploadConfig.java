/*
 * Holds an upload count limit of 50, exposed both as an interface constant and through a singleton
 * holder.
 */
package com.galtator.upload;

import org.jetbrains.annotations.NotNull;

public interface UploadConfig {

    int MAX_COUNT = 50;

    @NotNull
    Holder HOLDER = Holder.INSTANCE;

    final class Holder {

        public static final int MAX_COUNT = 50;

        public static final Holder INSTANCE = new Holder();

        private Holder() {
        }
    }
}
