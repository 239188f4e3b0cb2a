package com.galtator.analysis.listener;

import com.galtator.analysis.Config;

public interface ConfigListener {

    /**
     * Called when Analytics takes a new config.
     */
    void onConfigChanged(Config config);

}
