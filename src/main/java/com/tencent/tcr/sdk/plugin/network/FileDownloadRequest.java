/*
 * Downloads one file from an instance by GET and writes the raw response body to a local file. The
 * constructor reads instance_id and path from a JSON item, and getUrl builds the query from them
 * plus the access token. parseNetworkResponse writes the bytes, then deliverResponse passes the
 * file's absolute path to the callback. Errors go to BaseCallbackRequest.setLocationFlags with
 * this class's tag.
 */
package com.tencent.tcr.sdk.plugin.network;

import android.net.Uri;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.JsonObject;
import com.tencent.component.utils.LogUtils;
import com.tencent.tcr.sdk.api.AsyncCallback;
import com.tencent.tcr.sdk.api.data.InstanceAccessInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 文件下载请求类
 * 继承自 Volley 的 Request 类，处理单个文件的下载
 */
public final class FileDownloadRequest extends Request<Void> {
    public final String instanceId;
    public final String path;
    public final File outputFile;
    public final AsyncCallback callback;
    public final InstanceAccessInfo accessInfo;
    private static final String TAG = "DownloadRequest";

    public FileDownloadRequest(JsonObject item, File outputFile, InstanceAccessInfo accessInfo,
            AsyncCallback callback) {
        // The URL passed here is null because getUrl is overridden and builds the URL from
        // accessInfo whenever Volley asks for it.
        super(Request.Method.GET, null, (error) -> BaseCallbackRequest.setLocationFlags(error, callback, TAG));
        // Both keys are required: Gson's get returns null for a missing key, so getAsString would
        // then throw.
        this.instanceId = item.get("instance_id").getAsString();
        this.path = item.get("path").getAsString();
        this.outputFile = outputFile;
        this.callback = callback;
        this.accessInfo = accessInfo;
    }

    @Override
    public String getUrl() {
        Uri uri = Uri.parse(accessInfo.OperatorAddress + "/CAIDownload");
        Uri.Builder builder = uri.buildUpon();
        builder.appendQueryParameter("instance_id", this.instanceId);
        builder.appendQueryParameter("path", this.path);
        builder.appendQueryParameter("token", this.accessInfo.Token);
        return builder.build().toString();
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/octet-stream");
        return headers;
    }

    @Override
    public Response<Void> parseNetworkResponse(NetworkResponse response) {
        try {
            // 将二进制数据写入文件
            try (FileOutputStream fos = new FileOutputStream(outputFile)) {
                fos.write(response.data);
            }
            LogUtils.d(TAG, "get response for " + TAG);
            // 返回成功响应
            return Response.success(null, HttpHeaderParser.parseCacheHeaders(response));
        } catch (IOException e) {
            // 返回错误响应
            return Response.error(new VolleyError("File write error: " + e.getMessage()));
        }
    }

    @Override
    public void deliverResponse(Void response) {
        // 回调成功结果
        callback.onSuccess(outputFile.getAbsolutePath());
    }
}
