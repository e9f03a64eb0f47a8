/*
 * Declares three constants, TOP, CENTER and BOTTOM, carrying no data or behavior.
 */
package com.bumptech.glide;

public enum CropTransformation$CropType {
    TOP,
    CENTER,
    BOTTOM
}
