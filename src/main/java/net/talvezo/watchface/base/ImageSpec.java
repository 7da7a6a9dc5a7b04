/*
 * Mutable holder of image sources with public fields and no logic; callers fill only the fields
 * they need and leave the rest null or 0.
 */
package net.talvezo.watchface.base;

import java.util.Map;

/**
 * The images a renderer loads: a primary and a secondary image, each by resource id (0 means
 * unset) or path, and named bitmaps.
 */
public class ImageSpec {
	public int resId;
	public String path;
	public int secondaryResId;
	public String secondaryPath;
	public Map bitmaps;
	public Map bitmapIds;
	public Map bitmapFiles;
}
