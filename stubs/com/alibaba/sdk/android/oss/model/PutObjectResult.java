// Stand-in for Aliyun OSS (com.alibaba.sdk.android.oss, not served): the server's answer to an upload.
package com.alibaba.sdk.android.oss.model;

public class PutObjectResult {
    private final int statusCode;

    public PutObjectResult(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public String toString() {
        return "PutObjectResult(statusCode=" + statusCode + ")";
    }
}
