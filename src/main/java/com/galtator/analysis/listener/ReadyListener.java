/*
 * Callback interface that receives an Analytics instance through onReady.
 */
package com.galtator.analysis.listener;

public interface ReadyListener {

    void onReady(com.galtator.analysis.Analytics analytics);

}
