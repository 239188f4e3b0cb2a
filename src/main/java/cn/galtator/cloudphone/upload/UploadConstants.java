package cn.galtator.cloudphone.upload;

import org.jetbrains.annotations.NotNull;

/**
 * Upload configuration constants.
 */
public final class UploadConstants {

    /**
     * Key for the feedback attachments upload category.
     */
    @NotNull
    public static final String FEEDBACK_ATTACHMENTS = "feedback_attachments";
}
