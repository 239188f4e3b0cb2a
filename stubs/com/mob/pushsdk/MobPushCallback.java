// Stand-in for MobPush (com.mob.pushsdk, not served): the answer callback of MobPush calls.
package com.mob.pushsdk;

public interface MobPushCallback<T> {
    void onCallback(T data);
}
