/*
 * Pairs a bitmap resized to its resource size with the scale it is drawn at.
 */
package net.talvezo.core.graphics;

import android.graphics.Bitmap;

/**
 * A base bitmap at its resource size, and the scale it is drawn at.
 */
public class ScaledBitmap {
	public Bitmap bitmap;
	/**
	 * The constructor never changes this, so it stays 1 until a caller sets it.
	 */
	public float scale = 1f;

	/**
	 * Without a positive resource size the base bitmap is kept as it is.
	 */
	public ScaledBitmap(Bitmap base, int resWidth, int resHeight) {
		if (base != null && resWidth > 0 && resHeight > 0) {
			// For example, a 100 x 50 base with size 200 x 100 becomes a new, filtered 200 x 100
			// bitmap.
			bitmap = Bitmap.createScaledBitmap(base, resWidth, resHeight, true);
		} else {
			bitmap = base;
		}
	}
}
