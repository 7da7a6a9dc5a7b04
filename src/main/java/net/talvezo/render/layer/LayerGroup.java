/*
 * Holds renderers that share one offset; each frame it draws every renderer's bitmap, in the order
 * they were added.
 */
package net.talvezo.render.layer;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;

import net.talvezo.core.state.WatchState;
import net.talvezo.watchface.base.RendererBase;
import net.talvezo.watchface.render.ColorMode;

/**
 * Draws what each renderer returns, centered on the canvas and moved by the offsets. A renderer
 * that returns null draws nothing.
 */
public class LayerGroup implements Layer {

	private final List<RendererBase> renderers = new ArrayList<>();

	/**
	 * Applied to every renderer in the group alike.
	 */
	private int offsetX;
	private int offsetY;

	public void add(RendererBase renderer) {
		renderers.add(renderer);
	}

	public void setOffsetX(int offsetX) {
		this.offsetX = offsetX;
	}

	public void setOffsetY(int offsetY) {
		this.offsetY = offsetY;
	}

	@Override
	public void setColorMode(ColorMode colorMode) {
		for (int i = 0; i < renderers.size(); i++) {
			renderers.get(i).setColorMode(colorMode);
		}
	}

	@Override
	public void draw(Canvas canvas, WatchState state) {
		for (int i = 0; i < renderers.size(); i++) {
			// Added order is drawing order, so later renderers cover earlier ones.
			drawCentered(canvas, renderers.get(i).render(state), offsetX, offsetY);
		}
	}

	/**
	 * Draws the bitmap centered on the canvas, moved by the offsets; null draws nothing.
	 */
	static void drawCentered(Canvas canvas, Bitmap bitmap, int offsetX, int offsetY) {
		if (bitmap != null) {
			// Odd sizes land on half pixels: on a 320 canvas, a 101-wide bitmap starts at 109.5,
			// then moves by offsetX.
			canvas.drawBitmap(bitmap, (canvas.getWidth() - bitmap.getWidth()) / 2f + offsetX,
					(canvas.getHeight() - bitmap.getHeight()) / 2f + offsetY, null);
		}
	}
}
