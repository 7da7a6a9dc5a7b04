/*
 * Frame data for FrameRenderer; each offsets array holds x at index 0 and y at index 1, in source
 * pixels.
 */
package net.talvezo.watchface.frames;

import android.graphics.Bitmap;

public class FrameInfo {
	public Bitmap colorBitmap;
	public int colorResId;
	public Bitmap grayBitmap;
	public int grayResId;
	public int sourceHeight;
	public int sourceWidth;
	public float[] colorOffsets;
	public float[] grayOffsets;
}
