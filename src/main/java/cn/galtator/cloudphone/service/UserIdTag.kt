package cn.galtator.cloudphone.service

/**
 * Request tag that binds a call to this user id.
 */
class UserIdTag(val userId: String)

/** Other names of the tag that pins a call to one account (read by CommonParamsInterceptor). */
typealias Account = UserIdTag
typealias OnlineAdbAccount = UserIdTag
typealias StreamSession = UserIdTag
