/*
 * Two-value switch that layers read to choose which colors and images to draw.
 */
package net.talvezo.watchface.render;

/**
 * COLOR draws the interactive images and colors; GRAY_SCALE_MODE the ambient ones.
 */
public enum ColorMode {
	COLOR, GRAY_SCALE_MODE
}
