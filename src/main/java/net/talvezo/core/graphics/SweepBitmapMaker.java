/*
 * Builds one bitmap by stamping an image many times around a pivot, one turned copy per tick
 * angle, for example the marks of a dial.
 */
package net.talvezo.core.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;

import net.talvezo.watchface.render.BitmapConfigs;

public class SweepBitmapMaker {

	/**
	 * Bitmap filtering smooths the edges of the scaled and turned copies.
	 */
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

	/**
	 * Returns a new width x height bitmap with the image drawn once per tick, turned clockwise by
	 * the tick's angle in degrees. center is the pivot in the image's own pixels; it lands on the
	 * middle of the new bitmap, and the image is drawn at scale.
	 */
	public Bitmap make(Point center, int width, int height, float scale, Bitmap bitmap, Float[] ticks) {
		Bitmap result = Bitmap.createBitmap(width, height, BitmapConfigs.DEFAULT);
		Canvas canvas = new Canvas(result);
		Matrix matrix = new Matrix();
		for (int i = 0; i < ticks.length; i++) {
			// setTranslate resets the matrix, so each tick starts fresh instead of adding to the
			// last turn.
			matrix.setTranslate(-center.x, -center.y);
			matrix.postScale(scale, scale);
			matrix.postRotate(ticks[i].floatValue());
			// The pivot is moved to the origin, scaled, turned, then moved to the middle. With
			// center (10, 50) on a 200 x 200 result, the pivot lands at (100, 100) for any angle
			// and scale.
			matrix.postTranslate(width / 2f, height / 2f);
			canvas.drawBitmap(bitmap, matrix, paint);
		}
		return result;
	}
}
