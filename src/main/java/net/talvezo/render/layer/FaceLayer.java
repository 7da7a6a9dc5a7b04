/*
 * Groups layers and clips their drawing to a circle centered on the canvas. It passes color-mode
 * changes to every item and draws them in reverse order of adding.
 */
package net.talvezo.render.layer;

import android.graphics.Canvas;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

import net.talvezo.core.state.WatchState;
import net.talvezo.watchface.render.ColorMode;

/**
 * The face's items, drawn inside its round outline. Items added later lie beneath the earlier
 * ones.
 */
public class FaceLayer implements Layer {

	/**
	 * Items are drawn from last to first, so the first one added ends up on top.
	 */
	private final List<Layer> items = new ArrayList<>();

	private final int width;
	private final int height;

	private final Path outline = new Path();

	public FaceLayer(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public void add(Layer item) {
		items.add(item);
	}

	/**
	 * Until this runs, the outline is an empty path, and clipping to it hides every item. For
	 * example, 320 x 320 with radius 150 gives a circle centered at (160, 160).
	 */
	public void setRadius(int radius) {
		outline.reset();
		outline.addCircle(width / 2f, height / 2f, radius, Path.Direction.CW);
	}

	/**
	 * The face always fills its canvas from the top-left, whatever the codes.
	 */
	public void setLayoutSize(int x, int y) {
	}

	@Override
	public void setColorMode(ColorMode colorMode) {
		for (int i = 0; i < items.size(); i++) {
			items.get(i).setColorMode(colorMode);
		}
	}

	@Override
	public void draw(Canvas canvas, WatchState state) {
		// save and restore keep the clip from reaching layers drawn after this one.
		canvas.save();
		canvas.clipPath(outline);
		for (int i = items.size() - 1; i >= 0; i--) {
			items.get(i).draw(canvas, state);
		}
		canvas.restore();
	}
}
