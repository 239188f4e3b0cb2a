package com.galnolix.sdk.lib

/**
 * Marks a request that belongs to the file service.
 */
interface FileRequest
