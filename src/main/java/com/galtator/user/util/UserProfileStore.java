/*
 * Abstracts reading and writing a nullable cached user profile; null means no stored profile.
 */
package com.galtator.user.util;

import cn.galtator.cloudphone.service.vo.UserInfoResponse;

import org.jetbrains.annotations.Nullable;

public interface UserProfileStore {

    @Nullable
    UserInfoResponse.DataBean getUserProfile();

    void setUserProfile(@Nullable UserInfoResponse.DataBean dataBean);
}
