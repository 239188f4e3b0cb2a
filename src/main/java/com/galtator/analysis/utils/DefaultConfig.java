package com.galtator.analysis.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import com.galtator.analysis.Config;
import com.galtator.analysis.strategy.HttpEventStrategy;

/**
 * A config that uploads over HTTP ({@link HttpEventStrategy}) and takes the device id from
 * ANDROID_ID.
 */
public class DefaultConfig extends Config {

    @SuppressLint("HardwareIds")
    public DefaultConfig(Context context) {
        super(context);
        setUploadStrategy(new HttpEventStrategy(this));
        setIdProvider(ctx -> Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID));
    }
}
