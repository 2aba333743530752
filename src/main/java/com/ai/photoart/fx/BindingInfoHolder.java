/*
 * Marker class whose only job is to carry the data binding build-info annotation.
 */
package com.ai.photoart.fx;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class BindingInfoHolder {
}
