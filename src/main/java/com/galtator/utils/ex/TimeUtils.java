package com.galtator.utils.ex;

public final class TimeUtils {
    // Whole hours are taken first, so leftover minutes are dropped.
    public static final double minutesToDays(int minutes) {
        // Example: 1500 minutes gives 25 hours, so 25 / 24.0 ≈ 1.042 days.
        return (minutes / 60) / 24.0;
    }
}
