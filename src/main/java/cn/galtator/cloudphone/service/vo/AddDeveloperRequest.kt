/*
 * Holds the nine values for adding a developer; every field is required and non-null, and only
 * productDirection is an Int.
 */
package cn.galtator.cloudphone.service.vo

/**
 * As a data class, equals, hashCode and copy cover all nine fields.
 */
data class AddDeveloperRequest(
    val cooperationExpectation: String,
    val countryCode: String,
    val directionRemark: String,
    val email: String,
    val githubUsername: String,
    val productDirection: Int,
    val selfIntroduction: String,
    val socialContact: String,
    val userName: String,
)
