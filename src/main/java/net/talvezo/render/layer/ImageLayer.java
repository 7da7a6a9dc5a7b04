/*
 * Picks one of a renderer's two bitmaps by color mode and draws it centered, with no offset.
 */
package net.talvezo.render.layer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import net.talvezo.core.state.WatchState;
import net.talvezo.watchface.base.ImageSpec;
import net.talvezo.watchface.base.RendererBase;
import net.talvezo.watchface.render.ColorMode;

/**
 * One image centered on the canvas: the primary image in COLOR, the secondary otherwise.
 */
public class ImageLayer extends RendererBase implements Layer {

	public ImageLayer(Context context, ImageSpec spec) {
		super(context, spec);
	}

	@Override
	public Bitmap render(WatchState watchState) {
		// Any mode other than COLOR, not only GRAY_SCALE_MODE, gets the secondary bitmap.
		return ColorMode.COLOR == getColorMode() ? getBitmap() : getSecondaryBitmap();
	}

	@Override
	public void draw(Canvas canvas, WatchState state) {
		LayerGroup.drawCentered(canvas, render(state), 0, 0);
	}
}
