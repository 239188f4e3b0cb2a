/*
 * Plain mutable holder for fields describing a server session, with a nested proxy record;
 * toString renders every field for logging, printing the nested record through its own toString.
 */
package com.tencent.tcr.sdk.api.data;

public class ServerSessionInfo {
    public String requestId;
    public String hostName;
    public String userIp;
    public String serverIp;
    public SessionProxyInfo sessionProxy;

    @Override
    public String toString() {
        return "ServerSessionInfo{" +
                "requestId='" + requestId + '\'' +
                ", hostName='" + hostName + '\'' +
                ", userIp='" + userIp + '\'' +
                ", serverIp='" + serverIp + '\'' +
                ", sessionProxy=" + sessionProxy +
                '}';
    }

    /**
     * Nested two-field record printed inline by the outer toString; a null sessionProxy prints as
     * null.
     */
    public static class SessionProxyInfo {
        public String edge;
        public String uploader;

        @Override
        public String toString() {
            return "SessionProxyInfo{" +
                    "edge='" + edge + '\'' +
                    ", uploader='" + uploader + '\'' +
                    '}';
        }
    }
}
