/*
 * Turns a batch of events into a protobuf upload body plus HTTP headers, all inside the
 * constructor. It first collects headers from the Analytics header interceptor. It then converts
 * each EventData to an EventLog and wraps the logs in a LogBatch that carries the app id and uses
 * the headers as public properties. Next it merges extra properties from the property interceptor.
 * Finally it passes the serialized batch through the Analytics encoder to produce the body.
 */
package com.galtator.analysis.utils;

import com.galtator.analysis.model.EventData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import support.JsonUtils;
import support.LogUtils;
import transport.EventDataProtos;

public class EventUploadRequest {

    public final byte[] body;

    public final List<EventData> events;

    /**
     * Raw map exposed through getHeaders. It holds the header-interceptor values and, when the
     * encoder is AES, X-Encryption.
     */
    public final HashMap headers = new HashMap();

    public java.util.List<com.galtator.analysis.model.EventData> getEvents() {
        return events;
    }

    public String getContentType() {
        // Describes the protobuf bytes built in the constructor.
        return "application/x-protobuf;charset=UTF-8";
    }

    public byte[] getBody() {
        return body;
    }

    public boolean isCompressed() {
        // Reports false; the constructor applies no compression step.
        return false;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public EventUploadRequest(java.util.List<com.galtator.analysis.model.EventData> events, com.galtator.analysis.Analytics analytics) {
        this.events = events;

        // Header properties are collected first because they are also copied into the batch's
        // public properties below. Null values are removed from the interceptor's own map before
        // copying, so no null reaches the headers or the protobuf map.
        com.galtator.analysis.interceptor.EventPropertyInterceptor commonInterceptor = analytics.getHeaderInterceptor();
        if (commonInterceptor != null) {
            Map<String, String> properties = commonInterceptor.intercept(events);
            if (properties != null) {
                for (Iterator<Map.Entry<String, String>> iterator = properties.entrySet().iterator(); iterator.hasNext(); ) {
                    String v = iterator.next().getValue();
                    if (v == null) {
                        iterator.remove();
                    }
                }
                headers.putAll(properties);
            }
        }

        List<EventDataProtos.EventLog> logs = new ArrayList<>(events.size());
        for (int i = 0; i < events.size(); i++) {
            EventData event = events.get(i);
            // Fetched for every event and stamped onto each log entry.
            String deviceId = com.galtator.analysis.AnalysisManager.getInstance().getDeviceId();

            EventDataProtos.EventLog.Builder eventBuilder = EventDataProtos.EventLog.newBuilder()
                    .setTimestamp(event.getTimestamp())
                    .setEventId(event.getEventId())
                    .setVersionName(event.getVersionName())
                    .setVersionCode(event.getVersionCode())
                    .setEventUid(event.getEventUid())
                    .setChannel(event.getChannel())
                    .setDeviceId(deviceId);

            Map<String, String> params = event.getParams();
            if (params != null) {
                // Null-valued entries are removed from the event's own params map, not from a
                // copy, before putAllParams.
                for (Iterator<Map.Entry<String, String>> paramIterator = params.entrySet().iterator(); paramIterator.hasNext(); ) {
                    String v = paramIterator.next().getValue();
                    if (v == null) {
                        paramIterator.remove();
                    }
                }
                eventBuilder.putAllParams(params);
            }

            EventDataProtos.EventLog eventDataProto = eventBuilder.build();
            // In debug mode each built entry is logged as JSON.
            if (com.galtator.analysis.AnalysisManager.getInstance().isDebug()) {
                LogUtils.debug(JsonUtils.toJson(eventDataProto));
            }
            logs.add(eventDataProto);
        }

        // The data version is fixed at 1.
        EventDataProtos.LogBatch.Builder batchBuilder = EventDataProtos.LogBatch.newBuilder()
                .setAppId(com.galtator.analysis.AnalysisManager.getInstance().getAppId())
                .setDataVersion(1)
                .addAllLog(logs);
        // The headers become the batch's public properties.
        batchBuilder.putAllPublicProperties(headers);

        com.galtator.analysis.interceptor.EventPropertyInterceptor interceptor = analytics.getPropertyInterceptor();
        if (interceptor != null) {
            Map<String, String> properties = interceptor.intercept(events);
            if (properties != null && !properties.isEmpty()) {
                // Works on a copy with null values dropped, then overlays the existing public
                // properties, so header values win on a shared key. For example, headers {a:1} and
                // properties {a:2, b:3} give {a:1, b:3}.
                HashMap<String, String> map = new HashMap<>(properties);
                map.values().removeAll(java.util.Collections.singleton(null));
                map.putAll(batchBuilder.getPublicPropertiesMap());
                batchBuilder.putAllPublicProperties(map);
            }
        }

        EventDataProtos.LogBatch batch = batchBuilder.build();
        if (com.galtator.analysis.AnalysisManager.getInstance().isDebug()) {
            LogUtils.debug("Common Properties: " + JsonUtils.toJson(batch.getPublicPropertiesMap()));
        }

        com.galtator.analysis.code.PayloadEncoder encoder = analytics.getEncoder();
        // Only the AES encoder adds this header. It is set after the batch is built, so it is not
        // among the public properties.
        if (encoder instanceof com.galtator.analysis.code.AesEncoder) {
            headers.put("X-Encryption", "AES-128");
        }
        // The encoded bytes, not the raw protobuf bytes, become the body.
        body = encoder.encode(batch.toByteArray());
    }

}
