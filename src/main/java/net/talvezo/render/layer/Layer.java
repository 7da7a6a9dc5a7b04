/*
 * A part of the face that draws itself from the watch state; the engine and FaceLayer call it
 * without knowing the concrete type.
 */
package net.talvezo.render.layer;

import android.graphics.Canvas;

import net.talvezo.core.state.WatchState;
import net.talvezo.watchface.render.ColorMode;

/**
 * A part of the face that draws itself from the watch state.
 */
public interface Layer {
	void draw(Canvas canvas, WatchState state);

	/**
	 * GRAY_SCALE_MODE draws the ambient images and colors.
	 */
	void setColorMode(ColorMode colorMode);
}
