/*
 * Holds one developer profile as an immutable data class: contact details, GitHub and social
 * handles, a self-introduction, numeric status and direction codes, and creation and modification
 * audit fields.
 */
package cn.galtator.cloudphone.service.vo

data class DeveloperInfo(
        val cooperationExpectation: String,
        val countryCode: String,
        val createTime: String,
        val creater: String,
        val directionRemark: String,
        val email: String,
        val githubUsername: String,
        val id: Int,
        val modifier: String,
        val modifyTime: String,
        val productDirection: Int,
        val selfIntroduction: String,
        val socialContact: String,
        val status: Int,
        val userId: Int,
        val userName: String
)
