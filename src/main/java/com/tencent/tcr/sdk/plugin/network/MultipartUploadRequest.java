/*
 * Uploads one or more in-memory files to an instance as a multipart/form-data POST. getUrl picks
 * the CAIUploadMedia or CAIUpload endpoint and adds the instance id and token. getHeaders declares
 * the shared BOUNDARY. For each item, getBody writes a text part holding its path and a binary
 * part holding its bytes, then the closing delimiter. The server's reply is decoded as a string
 * and passed to the callback.
 */
package com.tencent.tcr.sdk.plugin.network;

import android.net.Uri;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.tencent.component.utils.LogUtils;
import com.tencent.tcr.sdk.api.AndroidInstance;
import com.tencent.tcr.sdk.api.AsyncCallback;
import com.tencent.tcr.sdk.api.data.InstanceAccessInfo;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * 文件上传请求类
 * 继承自 Volley 的 Request 类，处理文件上传到服务端
 */
public final class MultipartUploadRequest extends Request<String> {
    public final String instanceId;
    public final AndroidInstance.UploadFileItem[] files;
    public final AsyncCallback callback;
    public final InstanceAccessInfo accessInfo;
    public final boolean useMediaEndpoint;
    private static final String TAG = "UploadRequest";

    // 文件分隔符
    public static final String BOUNDARY = "Boundary-" + System.currentTimeMillis();

    public MultipartUploadRequest(String instanceId, AndroidInstance.UploadFileItem[] files,
            InstanceAccessInfo accessInfo, AsyncCallback callback, boolean useMediaEndpoint) {
        // The URL is null here because getUrl builds it from accessInfo and useMediaEndpoint
        // whenever Volley asks.
        super(Request.Method.POST, null, (error) -> BaseCallbackRequest.setLocationFlags(error, callback, TAG));
        this.instanceId = instanceId;
        this.files = files;
        this.callback = callback;
        this.accessInfo = accessInfo;
        this.useMediaEndpoint = useMediaEndpoint;
    }

    @Override
    public String getUrl() {
        String path = useMediaEndpoint ? "CAIUploadMedia" : "CAIUpload";
        Uri uri = Uri.parse(accessInfo.OperatorAddress + "/" + path);
        Uri.Builder builder = uri.buildUpon();
        builder.appendQueryParameter("instance_id", this.instanceId);
        builder.appendQueryParameter("token", this.accessInfo.Token);
        String targetUrl = builder.build().toString();
        LogUtils.i(TAG, " url: " + targetUrl);
        return targetUrl;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // The header and the body must use the same BOUNDARY; because it is static, it is set once
        // when the class loads and is shared by every request.
        headers.put("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
        return headers;
    }

    @Override
    public byte[] getBody() {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(byteArrayOutputStream);

        try {
            // The index names the fields: the first item yields file_0_path and file_0, and the
            // second yields file_1_path and file_1, so the server can pair each path with its
            // content.
            int index = 0;

            // 逐个添加文件
            for (AndroidInstance.UploadFileItem fileItem : files) {
                writeFilePathPart(dos, fileItem.filePath, index);
                writeFileContentPart(dos, fileItem.fileName, fileItem.fileBytes, index);
                index++;
            }

            // 结束标记
            dos.writeBytes("--" + BOUNDARY + "--\r\n");
            // Flushing pushes everything written through dos into the byte array before it is
            // copied out.
            dos.flush();

            return byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            LogUtils.e(TAG, "构建请求体失败: " + e.getMessage());
            // The failure is only logged, and null is returned in place of a body.
            return null;
        }
    }

    @Override
    public Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            // When Content-Type names no charset, parseCharset falls back to Volley's default,
            // ISO-8859-1.
            String responseString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            return Response.success(responseString, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new VolleyError("解析响应失败: " + e.getMessage()));
        }
    }

    @Override
    public void deliverResponse(String response) {
        // 回调成功结果
        callback.onSuccess(response);
    }

    /**
     * 写入文件路径部分到multipart请求体中
     *
     * @param dos 数据输出流，用于写入multipart数据
     * @param filePath 文件路径
     * @param index 文件索引，用于区分多个文件
     * @throws IOException 写入过程中的IO异常
     */
    public static void writeFilePathPart(DataOutputStream dos, String filePath, int index) throws IOException {
        // writeBytes keeps only the low byte of each char, which is enough for these ASCII header
        // lines; the path value is encoded as UTF-8 below.
        dos.writeBytes("--" + BOUNDARY + "\r\n");
        dos.writeBytes("Content-Disposition: form-data; name=\"file_" + index + "_path\"\r\n");
        dos.writeBytes("Content-Type: text/plain; charset=UTF-8\r\n");
        dos.writeBytes("\r\n");
        dos.write((filePath + "\r\n").getBytes(StandardCharsets.UTF_8));
        dos.flush();
    }

    /**
     * 写入文件内容部分到multipart请求体中
     *
     * @param dos 数据输出流，用于写入multipart数据
     * @param fileName 文件名
     * @param fileBytes 文件的二进制数据
     * @param index 文件索引，用于区分多个文件
     * @throws IOException 写入过程中的IO异常
     */
    public static void writeFileContentPart(DataOutputStream dos, String fileName, byte[] fileBytes, int index) throws IOException {
        dos.writeBytes("--" + BOUNDARY + "\r\n");
        // This line is encoded as UTF-8 instead of using writeBytes because fileName may hold
        // non-ASCII characters.
        dos.write(("Content-Disposition: form-data; name=\"file_" + index + "\"; filename=\"" + fileName + "\"\r\n").getBytes(StandardCharsets.UTF_8));
        dos.writeBytes("Content-Type: application/octet-stream\r\n");
        dos.writeBytes("\r\n");
        dos.write(fileBytes);
        // The CRLF after the raw bytes ends the part before the next delimiter or the closing one.
        dos.writeBytes("\r\n");
        dos.flush();
    }
}
