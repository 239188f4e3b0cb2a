package com.galtator.user.util

typealias StorageMonitor = UserInfoManager
