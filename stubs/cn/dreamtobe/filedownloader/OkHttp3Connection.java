package cn.dreamtobe.filedownloader;

import com.liulishuo.filedownloader.connection.FileDownloadConnection;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.ProtocolException;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Stand-in for FileDownloader's OkHttp3 connection (cn.dreamtobe.filedownloader:
 * filedownloader-okhttp3-connection, not served): FileDownloader's connections made with OkHttp.
 */
public class OkHttp3Connection implements FileDownloadConnection {
    private final OkHttpClient client;
    private final Request.Builder requestBuilder;
    private Request request;
    private Response response;

    public OkHttp3Connection(String url, OkHttpClient client) {
        this.client = client;
        this.requestBuilder = new Request.Builder().url(url);
    }

    @Override
    public void addHeader(String name, String value) {
        requestBuilder.addHeader(name, value);
    }

    @Override
    public boolean dispatchAddResumeOffset(String etag, long offset) {
        return false;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        if (response == null) throw new IOException("Please invoke #execute first!");
        ResponseBody body = response.body();
        if (body == null) throw new IOException("No body found on response!");
        return body.byteStream();
    }

    @Override
    public Map<String, List<String>> getRequestHeaderFields() {
        if (request == null) request = requestBuilder.build();
        return request.headers().toMultimap();
    }

    @Override
    public Map<String, List<String>> getResponseHeaderFields() {
        return response == null ? null : response.headers().toMultimap();
    }

    @Override
    public String getResponseHeaderField(String name) {
        return response == null ? null : response.header(name);
    }

    @Override
    public boolean setRequestMethod(String method) throws ProtocolException {
        requestBuilder.method(method, null);
        return true;
    }

    @Override
    public void execute() throws IOException {
        if (request == null) request = requestBuilder.build();
        response = client.newCall(request).execute();
    }

    @Override
    public int getResponseCode() throws IOException {
        if (response == null) throw new IllegalStateException("Please invoke #execute first!");
        return response.code();
    }

    @Override
    public void ending() {
        if (response != null) {
            response.close();
        }
        request = null;
        response = null;
    }

    /** Makes OkHttp3Connection for FileDownloader, all from one client. */
    public static class Creator implements FileDownloadHelper.ConnectionCreator {
        private final OkHttpClient.Builder builder;
        private OkHttpClient client;

        public Creator(OkHttpClient.Builder builder) {
            this.builder = builder;
        }

        @Override
        public FileDownloadConnection create(String url) {
            if (client == null) {
                synchronized (Creator.class) {
                    if (client == null) {
                        client = builder != null ? builder.build() : new OkHttpClient();
                    }
                }
            }
            return new OkHttp3Connection(url, client);
        }
    }
}
