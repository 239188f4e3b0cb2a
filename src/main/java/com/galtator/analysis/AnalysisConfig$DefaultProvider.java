/*
 * Supplies the process name by delegating to ProcessUtils.getProcessName with the given context.
 */
package com.galtator.analysis;

import android.content.Context;

import analysiscore.ProcessUtils;

public final class AnalysisConfig$DefaultProvider implements com.galtator.analysis.utils.ProcessNameProvider {
    @Override
    public final String getProcessName(Context context) {
        return ProcessUtils.getProcessName(context);
    }
}
