/*
 * Declares a two-way message channel. Outgoing messages carry a type and are addressed by binder
 * service and package name. Incoming strings go to a listener whose parameter type allows null.
 */
package com.belbelio.armcloudsdk.innerapi

interface IMessageChannel {

    fun setMessageListener(listener: IMessageReceiver?)


    /**
     * 发送消息
     *
     *
     * @param data 具体消息数据
     */
    fun sendMessage(type: Int, data: String, binderService: String, packageName: String)

    interface IMessageReceiver {
        /**
         * 接收消息
         */
        fun onReceiveMessage(message: String)
    }
}
