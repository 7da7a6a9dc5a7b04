/*
 * Draws one frame, chosen by battery level, onto a bitmap that is reused. Frames are added in
 * order with addFrame, and setFrameCount must be called before render because it sets the divisor
 * that maps a level of 0 to 100 to a frame index. Each render clears the canvas and returns the
 * same bitmap instance.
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
import net.talvezo.watchface.render.BitmapConfigs;
import net.talvezo.watchface.render.ColorMode;
import net.talvezo.watchface.base.RendererBase;

public class FrameRenderer extends RendererBase {

	public ScreenMode mode = ScreenMode.WEAR;

	private int frameStep = 0;

	private int frameCount;

	private int width;
	private int height;

	private List<FrameInfo> frames = new ArrayList<>();

	Paint paint = new Paint();


	private Canvas canvas;

	private Bitmap bitmap;

	public FrameRenderer(Context context, int width, int height) {
		super(context, null);
		this.width = width;
		this.height = height;

		bitmap = Bitmap.createBitmap(this.width, this.height, BitmapConfigs.DEFAULT);
		canvas = new Canvas(bitmap);
	}

	@Override
	public Bitmap render(WatchState watchState) {
		canvas.drawColor(0, PorterDuff.Mode.CLEAR);

		float currentStep;
		if (mode == ScreenMode.WEAR) {
			currentStep = watchState.status.battery.wearLevel;
		} else if (mode == ScreenMode.MOBILE) {
			currentStep = watchState.status.battery.mobileLevel;
		} else {
			currentStep = 0;
		}

		// one frame per frameStep, clamped to frameCount; non-positive values use frame 0
		int index = 0;
		// For example, setFrameCount(10) gives a frameStep of 10. Level 45 gives 4 + 1 = frame 5,
		// and level 100 gives 11, clamped to 10. The list therefore needs frameCount + 1 entries,
		// 0 through frameCount.
		int step = (int) (currentStep / frameStep) + 1;

		if (step >= frameCount) {
			step = frameCount;
		}

		if (!(currentStep <= 0)) {
			index = step;
		}

		FrameInfo frame = frames.get(index);
		Bitmap colorBitmap = frame.colorBitmap;
		int colorResId = frame.colorResId;

		// The color and gray bitmaps are both loaded on the frame's first use and cached back into
		// its FrameInfo, whatever the current mode.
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

		// Only the offsets are scaled from source width to output width; the bitmap itself is
		// drawn at its own size.
		float scale = this.width / (float) sw;

		float[] cOffsets = frame.colorOffsets;
		float[] gOffsets = frame.grayOffsets;

		ColorMode colorMode = getColorMode();
		if (ColorMode.COLOR == colorMode) {
			float x = cOffsets[0] * scale;
			float y = cOffsets[1] * scale;
			// y is negated, so a positive offset moves the image up.
			canvas.drawBitmap(colorBitmap, x, -y, paint);
		} else {
			float x = gOffsets[0] * scale;
			float y = gOffsets[1] * scale;
			canvas.drawBitmap(grayBitmap, x, -y, paint);
		}

		return bitmap;
	}

	public FrameRenderer setFrameCount(int numFrames) {
		this.frameCount = numFrames;
		this.frameStep = 100 / numFrames;
		return this;
	}

	public FrameRenderer addFrame(FrameInfo frame) {
		frames.add(frame);
		return this;
	}

	public void setMode(ScreenMode mode) {
		this.mode = mode;
	}

}
