package com.galtator.analysis.utils;

import android.content.Context;

import com.galtator.analysis.Config;
import com.galtator.analysis.strategy.HttpEventStrategy;

/**
 * A config that uploads over HTTP ({@link HttpEventStrategy}) and takes the device id from
 * {@link w.DeviceIdUtil} (the id kept in the app's id file).
 */
public class DefaultConfig extends Config {

    public DefaultConfig(Context context) {
        super(context);
        setUploadStrategy(new HttpEventStrategy(this));
        setIdProvider(w.DeviceIdUtil::getDeviceId);
    }
}
