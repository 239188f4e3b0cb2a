package cn.galtator.cloudphone.service

/**
 * Request tag that binds a call to this user id.
 */
class UserIdTag(val userId: String)
