/*
 * Adds scaled drawing on top of RendererBase. The primary and secondary bitmaps are wrapped in
 * ScaledBitmap objects at the configured resolution and scale. generate then hands one of them,
 * with the caller's geometry and tick angles, to a SweepBitmapMaker.
 */
package net.talvezo.watchface.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;

import net.talvezo.core.graphics.BitmapSource;
import net.talvezo.core.graphics.ScaledBitmap;
import net.talvezo.core.graphics.SweepBitmapMaker;
import net.talvezo.watchface.render.ColorMode;

public abstract class ScaledRenderer extends RendererBase {

	protected RenderParams params;

	private final ScaledBitmap scaledBitmap;

	private ScaledBitmap grayScaledBitmap;

	private final Point size;

	private final BitmapSource source = new BitmapSource();

	private final SweepBitmapMaker maker = new SweepBitmapMaker();

	public ScaledRenderer(Context context, RenderParams params) {
		super(context, params);
		this.params = params;

		int height = params.boxHeight;
		int width = params.boxWidth;
		int resWidth = params.resWidth;
		int resHeight = params.resHeight;

		float destScale = params.destScale;

		// The box is kept when either dimension is positive, so 0 by 120 still yields a Point.
		if (height > 0 || width > 0) {
			size = new Point(width, height);
		} else {
			size = null;
		}

		Bitmap bitmap = getBitmap();

		scaledBitmap = new ScaledBitmap(bitmap, resWidth, resHeight);
		scaledBitmap.scale = destScale;

		Bitmap secondaryBitmap = getSecondaryBitmap();
		if (secondaryBitmap != null) {
			grayScaledBitmap = new ScaledBitmap(secondaryBitmap, resWidth, resHeight);
			grayScaledBitmap.scale = destScale;
		}
	}

	public Bitmap generate(Point center, int width, int height, float scale, Float[] ticks) {
		Bitmap bitmap;
		// Gray mode uses the secondary bitmap only when one was loaded; otherwise it falls back to
		// the color bitmap.
		if (ColorMode.GRAY_SCALE_MODE == getColorMode() && grayScaledBitmap != null) {
			bitmap = maker.make(center, width, height, scale, grayScaledBitmap.bitmap, ticks);
		} else {
			bitmap = maker.make(center, width, height, scale, scaledBitmap.bitmap, ticks);
		}
		return bitmap;
	}
}
