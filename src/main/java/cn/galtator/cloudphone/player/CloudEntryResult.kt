/*
 * Pairs optional data with an optional failure for one cloud-entry stage.
 */
package cn.galtator.cloudphone.player

internal data class CloudEntryResult<T>(
    val data: T?,
    val failure: CloudEntryFailure?,
)
