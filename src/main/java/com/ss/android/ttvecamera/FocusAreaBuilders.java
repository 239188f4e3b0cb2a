package com.ss.android.ttvecamera;

import android.hardware.Camera;

import java.util.List;

/**
 * Both nested interfaces declare the same single method, so one lambda fits either, yet a value of
 * one type cannot be assigned to the other.
 */
public interface FocusAreaBuilders {

  interface CompatFocusAreaBuilder {

    /**
     * Computes the focus areas around the given point.
     */
    List<Camera.Area> buildFocusAreas(
            int centerX,
            int centerY,
            int screenW,
            int screenH,
            int orientation,
            boolean isMirror
    );
  }

  interface FocusAreaBuilder {

    /**
     * Computes the focus areas around the given point.
     */
    List<Camera.Area> buildFocusAreas(
            int centerX,
            int centerY,
            int screenW,
            int screenH,
            int orientation,
            boolean isMirror
    );
  }
}
