/*
 * Sends a prepared payload as an HTTP POST through OkHttp and reduces the outcome to an
 * UploadResult code. The code is 1 when the response status is 2xx, and 2 for any other status or
 * any exception. The target URL comes from the config passed to upload, while the appId header and
 * all logging use the config given to the constructor.
 */
package transport;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import common.Logger;
import common.Payload;
import core.Config;
import event.EventRecord;
import result.UploadResult;
import upload.Uploader;

/**
 * http 上报处理
 */
public final class HttpUploader implements Uploader {

    public OkHttpClient client;
    public Config       config;

    public HttpUploader(Config config) {
        this.config = config;
        try {

            // Each phase, and the call as a whole, is capped at 30 seconds; if building fails,
            // client stays null and every upload ends in the catch below with result 2.
            client = new OkHttpClient.Builder()
                    .callTimeout(30, TimeUnit.SECONDS)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();

        }
        catch (Exception ex) {
            Logger.error(config, ex);
        }
    }

    @Override
    public UploadResult upload(Config config, Payload payload) {

        List<EventRecord> events = payload.getEvents();

        try {

            byte[]      body        = payload.getBody();
            RequestBody requestBody = RequestBody.create(MediaType.get(payload.getContentType()), body);

            Request.Builder reqBuilder;
            reqBuilder = new Request.Builder().url(config.useTestUrl ? config.testUrl : config.url).post
                    (requestBody);
            Map<String, String> headers = payload.getHeaders();
            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    // header() replaces any earlier value for the same name, so an appId in the
                    // payload headers is overwritten by the line below.
                    reqBuilder.header(entry.getKey(), entry.getValue());
                }
            }
            reqBuilder.header("appId", this.config.getAppId());

            Response response;

            response = client.newCall(reqBuilder.build()).execute();
            // Closed right away because only the status is read; code and isSuccessful stay
            // available after close.
            response.close();

            if (response.isSuccessful()) {
                Logger.info(this.config, "upload success " + events.size() + " " + System.currentTimeMillis());
                return new UploadResult(1);
            }
            else {
                Logger.warn(this.config, "upload exception, http code:" + response.code());
                return new UploadResult(2);
            }
        } catch (Exception e) {
            Logger.error(this.config, "upload error", e);
        }

        return new UploadResult(2);
    }
}
