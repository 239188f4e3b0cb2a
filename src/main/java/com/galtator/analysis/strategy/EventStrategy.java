/*
 * Takes events one at a time through onEvent, with flush as a separate call.
 */
package com.galtator.analysis.strategy;

import com.galtator.analysis.model.EventData;

public interface EventStrategy {

    void onEvent(EventData data);

    void flush();

}
