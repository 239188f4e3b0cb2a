// Stand-in for MobSDK (com.mob, not served): a plain stand-in that records the user's privacy
// grant, which MobPush needs before it registers.
package com.mob;

public class MobSDK {
    private static volatile boolean policyGranted;

    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }
}
