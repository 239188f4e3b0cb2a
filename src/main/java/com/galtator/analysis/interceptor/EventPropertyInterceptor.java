/*
 * Maps a batch of events to string properties, which EventUploadRequest adds to headers or batch
 * properties.
 */
package com.galtator.analysis.interceptor;

import com.galtator.analysis.model.EventData;

import java.util.List;
import java.util.Map;

public interface EventPropertyInterceptor {

    Map<String, String> intercept(List<EventData> events);

}
