package cn.galtator.cloudphone.service

/**
 * The device a call is bound to (httpCall2): the call goes through only while id, the account the
 * device belongs to, is the signed-in user.
 */
class Device(val id: String?)
