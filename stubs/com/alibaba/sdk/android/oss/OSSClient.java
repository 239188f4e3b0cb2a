// Stand-in for Aliyun OSS (com.alibaba.sdk.android.oss, not served): uploads each object with an
// HTTP PUT of the file to the endpoint the app gives. Like the real client it addresses an IP or
// localhost endpoint path-style (<endpoint>/<bucket>/<key>) and a host name as
// <bucket>.<host>/<key>; an endpoint without a scheme gets http://. A 2xx answer is a success,
// any other a ServiceException, a network failure or cancel a ClientException.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

public class OSSClient implements OSS {
    private static final OkHttpClient HTTP = new OkHttpClient();

    private final HttpUrl endpoint;

    public OSSClient(Context context, String endpoint, OSSAuthCredentialsProvider credentialProvider) {
        String url = endpoint.trim().startsWith("http") ? endpoint.trim() : "http://" + endpoint.trim();
        this.endpoint = HttpUrl.get(url);
    }

    public OSSClient(Context context, String endpoint, OSSAuthCredentialsProvider credentialProvider,
            ClientConfiguration conf) {
        this(context, endpoint, credentialProvider);
    }

    @Override
    public PutObjectResult putObject(PutObjectRequest request) throws ClientException, ServiceException {
        try (Response response = newCall(request).execute()) {
            return toResult(response);
        } catch (IOException e) {
            throw clientException(e);
        }
    }

    @Override
    public OSSAsyncTask<PutObjectResult> asyncPutObject(PutObjectRequest request,
            OSSCompletedCallback<PutObjectRequest, PutObjectResult> completedCallback) {
        Call call = newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                completedCallback.onFailure(request, clientException(e), null);
            }

            @Override
            public void onResponse(Call c, Response response) {
                PutObjectResult result;
                try (response) {
                    result = toResult(response);
                } catch (ServiceException e) {
                    completedCallback.onFailure(request, null, e);
                    return;
                } catch (IOException e) {
                    completedCallback.onFailure(request, clientException(e), null);
                    return;
                }
                completedCallback.onSuccess(request, result);
            }
        });
        return new OSSAsyncTask<>(call);
    }

    private Call newCall(PutObjectRequest request) {
        HttpUrl.Builder url = endpoint.newBuilder();
        String host = endpoint.host();
        if (host.equals("localhost") || host.matches("[0-9.]+") || host.contains(":")) {
            url.addPathSegment(request.getBucketName());
        } else {
            url.host(request.getBucketName() + "." + host);
        }
        url.addPathSegments(request.getObjectKey());
        HttpUrl target = url.build();
        OSSLog.logDebug("PUT " + target);
        return HTTP.newCall(new Request.Builder().url(target).put(new FileBody(request)).build());
    }

    private static PutObjectResult toResult(Response response) throws IOException, ServiceException {
        String body = response.body() == null ? "" : response.body().string();
        OSSLog.logDebug("answer " + response.code() + " " + body);
        if (!response.isSuccessful()) {
            throw new ServiceException(response.code(), response.message(), String.valueOf(response.code()),
                    response.header("x-oss-request-id", ""), response.request().url().host(), body);
        }
        return new PutObjectResult(response.code());
    }

    private static ClientException clientException(IOException e) {
        ClientException clientException = new ClientException(e.getMessage());
        clientException.initCause(e);
        return clientException;
    }

    /** The file's bytes, reporting progress to the request's callback as they are sent. */
    private static final class FileBody extends RequestBody {
        private final PutObjectRequest request;
        private final File file;

        FileBody(PutObjectRequest request) {
            this.request = request;
            this.file = new File(request.getUploadFilePath());
        }

        @Override
        public MediaType contentType() {
            return MediaType.get("application/octet-stream");
        }

        @Override
        public long contentLength() {
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            OSSProgressCallback<PutObjectRequest> progress = request.getProgressCallback();
            long total = file.length();
            long sent = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = new FileInputStream(file)) {
                for (int n; (n = in.read(buffer)) > 0; ) {
                    sink.write(buffer, 0, n);
                    sent += n;
                    if (progress != null) {
                        progress.onProgress(request, sent, total);
                    }
                }
            }
        }
    }
}
