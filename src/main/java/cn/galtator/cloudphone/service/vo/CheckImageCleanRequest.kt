/*
 * Pairs one image id with the pad codes to check.
 */
package cn.galtator.cloudphone.service.vo

data class CheckImageCleanRequest(
    var imageId: String,
    var padCodes: List<String>,
)
