/*
 * Constant holder for the renderers' bitmap config; the private constructor means no instance is
 * ever made.
 */
package net.talvezo.watchface.render;

import android.graphics.Bitmap;

public final class BitmapConfigs {
	/**
	 * The config of the bitmaps the renderers draw into.
	 */
	public static final Bitmap.Config DEFAULT = Bitmap.Config.ARGB_8888;

	private BitmapConfigs() {
	}
}
