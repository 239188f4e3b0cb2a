/*
 * Turns one batch of events into a single upload payload. Header-provider properties with null
 * values dropped become the HTTP headers and the request's public properties. Each event becomes a
 * protobuf Event carrying the device id read at build time. Dynamic properties are merged in
 * without overriding header keys. The serialized LogRequest is run through the configured encoder
 * into body. Every field is final and filled only by the constructor; the getters just expose it.
 */
package analytics;

import com.google.protobuf.AbstractMessageLite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import core.EventConfig;
import crypto.AesEncoder;
import crypto.Encoder;
import m.StateListAnimator;
import provider.PropertiesProvider;
import upload.EventProto;

public class UploadRequest {

  /**
   * HTTP headers for this upload: provider properties, plus X-Encryption when the encoder is an
   * AesEncoder.
   */
  public final HashMap<String, String> headers = new HashMap<>();
  public final byte[] body;
  public final List<StateListAnimator> events;

  public List<StateListAnimator> getEvents() {
    return events;
  }

  public Map<String, String> getHeaders() {
    return headers;
  }

  public String getContentType() {
    return "application/x-protobuf;charset=UTF-8";
  }

  public byte[] getBody() {
    return body;
  }

  public boolean isCompressed() {
    return false;
  }

  public UploadRequest(List<StateListAnimator> logs, EventConfig config) {
    //保存本批数据的事件
    events = logs;
    /**
     * header 公共参数
     */
    PropertiesProvider headerProvider = config.getHeaderProvider();
    if (headerProvider != null) {
      Map<String, String> provided = headerProvider.getProperties(logs);
      //noinspection Java8CollectionRemoveIf
      if (provided != null) {
        // Null values are removed in place from the map the provider returned, so that map has to
        // be modifiable.
        for (Iterator<Map.Entry<String, String>> it = provided.entrySet().iterator();
            it.hasNext(); ) {
          Map.Entry<String, String> entry = it.next();
          String value = entry.getValue();
          if (null == value) {
            it.remove();
          }
        }
        headers.putAll(provided);
      }
    }

    /**
     * protobuf 参数处理
     */
    List<EventProto.Event> list = new ArrayList<>(logs.size());
    for (int i = 0; i < logs.size(); i++) {
      StateListAnimator log = logs.get(i);
      // Read once per event, so every event in the batch gets the id current at upload time, not
      // at event time.
      String deviceId = config.getDeviceIdProvider().getDeviceId(config.getContext());
      EventProto.Event.Builder protoLog = EventProto.Event.newBuilder()
          .setTimestamp(log.getTimestamp())
          .setEventId(log.getEventId())
          .setVersionName(log.getVersionName())
          .setVersionCode(log.getVersionCode())
          .setEventUid(log.getEventUid())
          .setChannel(log.getChannel())
          .setDeviceId(deviceId);
      Map<String, String> params = log.getParams();
      if (null != params) {
        // As with the headers, null-valued params are removed from the event's own map before
        // copying.
        for (Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
            it.hasNext(); ) {
          Map.Entry<String, String> entry = it.next();
          String v0 = entry.getValue();
          if (null == v0) {
            it.remove();
          }
        }
        protoLog.putAllParams(params);
      }
      list.add(protoLog.build());
    }
    EventProto.LogRequest.Builder request = EventProto.LogRequest.newBuilder()
        .setAppId(config.getAppId())
        .setDataVersion(1)
        .setType(1)
        .addAllLog(list);
    // Header properties go in first, so they take precedence in the merge below.
    request.putAllPublicProperties(headers);

    PropertiesProvider dynamicProviderFromEvent = config.getDynamicPropertiesProvider();
    if (null != dynamicProviderFromEvent) {
      Map<String, String> dynamicMap = dynamicProviderFromEvent.getProperties(logs);
      if (null != dynamicMap && !dynamicMap.isEmpty()) {
        Map<String, String> tmp = new HashMap<>(dynamicMap);
        tmp.values().removeAll(java.util.Collections.singleton(null));
        // Existing public properties overwrite dynamic ones on the same key: headers {os=a} with
        // dynamic {os=b, net=wifi} give {os=a, net=wifi}. Dynamic values reach only the protobuf
        // body, never the HTTP headers.
        tmp.putAll(request.getPublicPropertiesMap());
        request.putAllPublicProperties(tmp);
      }
    }
    AbstractMessageLite logRequest = request.build();
    if (config.isDebug()) {
      // The text is passed as a format with no args, so it is printed without formatting.
      Logger.i(config, logRequest.toString());
    }

    /**
     * 内容处理
     */
    Encoder encoder = config.getEncoder();
    if (encoder instanceof AesEncoder) {
      headers.put("X-Encryption", "AES-128");
    }
    // The body holds the encoder's output over the serialized bytes; isCompressed stays false
    // whatever the encoder does.
    body = encoder.encode(logRequest.toByteArray());
  }
}
