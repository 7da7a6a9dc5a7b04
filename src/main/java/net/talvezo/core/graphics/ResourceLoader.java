/*
 * Decodes drawable resources into bitmaps through the Context given at construction, resolving
 * resources on each call.
 */
package net.talvezo.core.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ResourceLoader {

	private final Context context;

	public ResourceLoader(Context context) {
		this.context = context;
	}

	/**
	 * Returns the bitmap of a drawable id, or null when it can't be decoded.
	 */
	public Bitmap loadBitmap(int resId) {
		// Decodes again on every call; nothing is cached.
		return BitmapFactory.decodeResource(context.getResources(), resId);
	}
}
