/*
 * Contract for holding an upload's UploadState, which may be null.
 */
package cn.galtator.cloudphone.upload.listener;

import org.jetbrains.annotations.Nullable;

public interface UploadCallback {

    public void setState(@Nullable UploadState state);

    public @Nullable UploadState getState();

}
