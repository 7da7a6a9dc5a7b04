/*
 * Base class for watch-face renderers. The constructor turns an ImageSpec into a primary bitmap,
 * an optional secondary bitmap and a map of bitmaps by name, and subclasses implement render
 * against a WatchState. Callers set the color mode, and subclasses read it to choose which bitmap
 * to draw. A null spec leaves both bitmaps null and the map unset, for renderers that manage their
 * own frames.
 */
package net.talvezo.watchface.base;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.talvezo.core.graphics.ResourceLoader;
import net.talvezo.core.state.WatchState;
import net.talvezo.watchface.render.ColorMode;

public abstract class RendererBase {
	private final Context context;
	private final ResourceLoader loader;
	private final Bitmap bitmap;
	private final Bitmap secondaryBitmap;
	private ColorMode colorMode = ColorMode.COLOR;
	private Map bitmapsByName;
	protected ImageSpec spec;

	private int contentWidth;
	private int contentHeight;

	/**
	 * A resource id of 0 means none. The named map starts as spec.bitmaps itself, so bitmaps
	 * loaded from ids, and then from files, are put into that same map. A file entry replaces an
	 * id entry with the same key, and any load that returns null is skipped.
	 */
	public RendererBase(Context context, ImageSpec spec) {
		this.context = context;
		this.loader = new ResourceLoader(context);
		if (spec == null) {
			bitmap = null;
			secondaryBitmap = null;
		} else {
			this.spec = spec;
			int resId = spec.resId;
			final String path = spec.path;
			int secondaryResId = spec.secondaryResId;
			final String secondaryPath = spec.secondaryPath;
			Map bitmaps = spec.bitmaps;
			Map bitmapIds = spec.bitmapIds;
			Map bitmapFiles = spec.bitmapFiles;

			bitmapsByName = bitmaps;

			if (bitmapIds != null) {
				Set keys = bitmapIds.keySet();

				Iterator i = keys.iterator();
				while (i.hasNext()) {
					String key = (String) i.next();
					int id = (Integer) bitmapIds.get(key);
					Bitmap loaded = loadResource(id);
					if (loaded != null) {
						if (bitmapsByName == null) {
							bitmapsByName = new LinkedHashMap();
						}
						bitmapsByName.put(key, loaded);
					}
				}
			}

			if (bitmapFiles != null) {
				Set keys = bitmapFiles.keySet();

				Iterator i = keys.iterator();
				while (i.hasNext()) {
					String key = (String) i.next();
					String file = (String) bitmapFiles.get(key);
					Bitmap loaded = loadFromPath(file);
					if (loaded != null) {
						if (bitmapsByName == null) {
							bitmapsByName = new LinkedHashMap();
						}
						bitmapsByName.put(key, loaded);
					}
				}
			}

			// The primary bitmap is taken from resId, then path, then the first value in the named
			// map's iteration order, and is otherwise null. For example, with resId 0, no path and
			// ids {a, b} loaded into a new LinkedHashMap, bitmap is a's.
			if (resId != 0) {
				bitmap = loadResource(resId);
			} else if (path != null) {
				bitmap = loadFromPath(path);
			} else if (bitmapsByName != null && bitmapsByName.size() > 0) {
				Bitmap[] values = (Bitmap[]) bitmapsByName.values().toArray(new Bitmap[0]);
				bitmap = values[0];
			} else {
				bitmap = null;
			}

			// The secondary bitmap has no map fallback: it comes from resId, then path, and is
			// otherwise null.
			if (secondaryResId != 0) {
				secondaryBitmap = loadResource(secondaryResId);
			} else if (secondaryPath != null) {
				secondaryBitmap = loadFromPath(secondaryPath);
			} else {
				secondaryBitmap = null;
			}

		}
	}

	private Bitmap loadFromPath(final String path) {
		return null;
	}

	public abstract Bitmap render(WatchState watchstate);

	public ColorMode getColorMode() {
		return colorMode;
	}

	public void setColorMode(ColorMode colorMode) {
		this.colorMode = colorMode;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	protected Bitmap loadResource(int resId) {
		return loader.loadBitmap(resId);
	}

	public Bitmap getSecondaryBitmap() {
		return secondaryBitmap;
	}

	public int getContentWidth() {
		return contentWidth;
	}

	public int getContentHeight() {
		return contentHeight;
	}
}
