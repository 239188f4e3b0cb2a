// Stand-in for the Alipay SDK (com.alipay.sdk, not served): there is no Alipay app or server
// here, so every payment ends unpaid, as when the user backs out of the Alipay page
// (resultStatus "6001"). Only a test's own call to answerNextWith may make it answer otherwise.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static final String USER_CANCELLED = "6001";
    private static volatile String nextResultStatus;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** For tests only: the resultStatus the next payV2 answers with (once). */
    public static void answerNextWith(String resultStatus) {
        nextResultStatus = resultStatus;
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        String status = nextResultStatus;
        nextResultStatus = null;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status != null ? status : USER_CANCELLED);
        result.put("memo", status != null ? "" : "用户中途取消");
        result.put("result", "");
        return result;
    }
}
