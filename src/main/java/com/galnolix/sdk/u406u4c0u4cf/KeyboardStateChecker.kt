/*
 * Combines a feature switch with the keyboard's reported open state into one boolean.
 */
package com.galnolix.sdk.u406u4c0u4cf

import com.belbelio.armcloudsdk.dto.KeyBoardMessageDto

internal object KeyboardStateChecker {

    /**
     * 仅当 [enable] 为 true 且键盘处于显示状态时返回 true。
     */
    fun check(
        enable: Boolean,
        state: KeyBoardMessageDto,
    ): Boolean {
        return enable && state.isOpen
    }
}
