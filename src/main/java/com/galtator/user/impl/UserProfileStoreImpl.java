/*
 * Persists one user profile as JSON under the "userProfile" key of the MMKV store reached through
 * KVPool. getUserProfile reads and parses the stored string back into a DataBean, and
 * setUserProfile serializes or clears it, so the two calls share only that key. A single eagerly
 * created instance serves all callers.
 */
package com.galtator.user.impl;

import cn.galtator.cloudphone.helper.KVPool;
import cn.galtator.cloudphone.service.vo.UserInfoResponse;

import com.blankj.utilcode.util.GsonUtils;
import com.galtator.user.util.UserProfileStore;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UserProfileStoreImpl implements UserProfileStore {

    @NotNull
    public static final UserProfileStoreImpl INSTANCE;

    static {
        // Created in the static initializer, so the instance exists as soon as the class loads.
        INSTANCE = new UserProfileStoreImpl();
    }

    private UserProfileStoreImpl() {
    }

    @Override
    @Nullable
    public UserInfoResponse.DataBean getUserProfile() {
        // A missing key gives the null default, which is then handed to the parser.
        String userProfileString = KVPool.INSTANCE.getMmkv().getString("userProfile", null);
        UserInfoResponse.DataBean userProfile = null;
        // Malformed JSON or any other parse failure is printed and leaves the result null, so
        // callers see "no profile" rather than an exception.
        try {
            userProfile = GsonUtils.fromJson(userProfileString, UserInfoResponse.DataBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userProfile;
    }

    @Override
    public void setUserProfile(@Nullable UserInfoResponse.DataBean value) {
        // Null removes the key instead of storing a JSON null literal.
        if (value == null) {
            KVPool.INSTANCE.getMmkv().remove("userProfile");
        } else {
            final String dataBean = GsonUtils.toJson(value);
            KVPool.INSTANCE.getMmkv().putString("userProfile", dataBean);
        }
    }
}
