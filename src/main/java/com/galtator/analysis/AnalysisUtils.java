package com.galtator.analysis;

/**
 * A class with a private constructor and no other members.
 */
public final class AnalysisUtils {

    private AnalysisUtils() {
    }


}
