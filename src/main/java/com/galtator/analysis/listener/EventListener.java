/*
 * Callback interface that receives one EventData per onEvent call.
 */
package com.galtator.analysis.listener;

import com.galtator.analysis.model.EventData;

public interface EventListener {

    void onEvent(EventData data);

}
