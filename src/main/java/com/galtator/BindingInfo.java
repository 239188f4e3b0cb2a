/*
 * Empty class marked only with the androidx BindingBuildInfo annotation.
 */
package com.galtator;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class BindingInfo {
}
