package com.galtator.user.manager

typealias UserManager = com.galtator.user.UserManager
typealias UserInfoHolder = com.galtator.user.UserManager
