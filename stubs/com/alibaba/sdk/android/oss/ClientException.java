// Stand-in for Aliyun OSS (com.alibaba.sdk.android.oss, not served): a failure on the client side (file, network, cancel).
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {
    public ClientException(String message) {
        super(message);
    }
}
