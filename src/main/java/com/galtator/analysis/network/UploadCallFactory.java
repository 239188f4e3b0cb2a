/*
 * Creates an UploadCall for a given Analytics instance and prepared EventUploadRequest.
 */
package com.galtator.analysis.network;

import com.galtator.analysis.utils.EventUploadRequest;

import call.UploadCall;

/**
 * 外部接口
 */
public interface UploadCallFactory {

    UploadCall newCall(com.galtator.analysis.Analytics analytics, EventUploadRequest request);

}
