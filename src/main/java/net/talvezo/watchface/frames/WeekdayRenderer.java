/*
 * Draws the frame for the current weekday onto a bitmap that is reused, clearing it first and
 * returning the same instance on each render. A frame carries preloaded bitmaps or resource ids,
 * and any missing bitmap is loaded once and cached in the frame. The color mode picks which bitmap
 * and offset pair is drawn.
 */
package net.talvezo.watchface.frames;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;

import java.util.ArrayList;
import java.util.List;

import net.talvezo.core.state.WatchState;
import net.talvezo.core.state.Weekday;
import net.talvezo.watchface.render.BitmapConfigs;
import net.talvezo.watchface.render.ColorMode;
import net.talvezo.watchface.base.RendererBase;

public class WeekdayRenderer extends RendererBase {

    private final Paint paint = new Paint();

	private Canvas canvas;

	private Bitmap bitmap;

	private List<WeekdayFrame> frames = new ArrayList<>();

	private int width;
	private int height;

	public WeekdayRenderer(Context context, int width, int height) {
		super(context, null);
		this.width = width;
		this.height = height;

		bitmap = Bitmap.createBitmap(this.width, this.height, BitmapConfigs.DEFAULT);
		canvas = new Canvas(bitmap);
	}

	@Override
	public Bitmap render(WatchState watchState) {
		canvas.drawColor(0, PorterDuff.Mode.CLEAR);

		Weekday day = watchState.weekday;
		int index = 0;
		// A weekday with no case here keeps index 0. List.get throws when too few frames were
		// added for the chosen index, for example with only three frames on a Wednesday.
		switch(day) {
			case SUNDAY: break;
			case MONDAY: {
				index = 1;
				break;
			}
			case TUESDAY: {
				index = 2;
				break;
			}
			case WEDNESDAY: {
				index = 3;
				break;
			}
			case THURSDAY: {
				index = 4;
				break;
			}
			case FRIDAY: {
				index = 5;
				break;
			}
			case SATURDAY: {
				index = 6;
				break;
			}
		}
		WeekdayFrame frame = frames.get(index);
		Bitmap colorBitmap = frame.colorBitmap;
		int colorResId = frame.colorResId;

		if (colorBitmap == null) {
			colorBitmap = loadResource(colorResId);
			frame.colorBitmap = colorBitmap;
		}

		Bitmap grayBitmap = frame.grayBitmap;
		int grayResId = frame.grayResId;
		if (grayBitmap == null) {
			grayBitmap = loadResource(grayResId);
			frame.grayBitmap = grayBitmap;
		}

		int sw = frame.sourceWidth;

		// Offsets are in source pixels and are scaled by output width over source width. For
		// example, 400 / 200 = 2 turns offset (10, 5) into (20, 10). The bitmap itself is drawn at
		// its own size.
		float scale = this.width / (float) sw;

		float[] cOffsets = frame.colorOffsets;
		float[] gOffsets = frame.grayOffsets;

		ColorMode colorMode = getColorMode();
		if (ColorMode.COLOR == colorMode) {
			float x = cOffsets[0] * scale;
			float y = cOffsets[1] * scale;
			// Positive offsets move the image down.
			canvas.drawBitmap(colorBitmap, x, y, paint);
		} else {
			float x = gOffsets[0] * scale;
			float y = gOffsets[1] * scale;
			canvas.drawBitmap(grayBitmap, x, y, paint);
		}

		return bitmap;
	}

	/**
	 * Adds one frame to this renderer. Frames are picked by weekday in the order they are added:
	 * the frame at index 0 is rendered for Sunday, the frame at index 6 for Saturday.
	 */
	public WeekdayRenderer addFrame(WeekdayFrame frameInfo) {
		frames.add(frameInfo);
		return this;
	}
}
