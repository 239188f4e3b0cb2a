package com.galtator.user

typealias UserCenter = UserManager
typealias UserHelper = UserManager
typealias UserHolder = UserManager
typealias UserInfo = UserManager
typealias UserInfoHolder = UserManager
typealias UserInfoManager = UserManager
typealias UserStore = UserManager
typealias UserStateHelper = UserManager
typealias UserPermission = UserManager
typealias UserPermissions = UserManager
typealias UserPermissionManager = UserManager
typealias UserConfig = UserManager
typealias UserFeatures = UserManager
typealias FeatureFlags = UserManager
