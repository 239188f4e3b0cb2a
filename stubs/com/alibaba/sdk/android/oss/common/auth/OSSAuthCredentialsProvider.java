// Stand-in for Aliyun OSS (com.alibaba.sdk.android.oss, not served): names the server that issues upload credentials. The stand-in backend takes uploads
// without credentials, so the client fetches none.
package com.alibaba.sdk.android.oss.common.auth;

public class OSSAuthCredentialsProvider {
    private final String authServerUrl;

    public OSSAuthCredentialsProvider(String authServerUrl) {
        this.authServerUrl = authServerUrl;
    }
}
