/*
 * Draws the text of an IStringFormat as a row of fixed cells. Each character is scaled to fill its
 * cell, and an optional background string is drawn in the dim color behind every cell. Setters
 * configure the source, layout, font and colors once. Each draw asks the listener, reads the text,
 * resolves colors for the mode, sizes the shared Paint, then walks the cells from x. Only the y
 * layout code changes placement.
 */
package net.talvezo.render.layer.item.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import net.talvezo.core.state.WatchState;
import net.talvezo.data.source.IStringFormat;
import net.talvezo.render.layer.Layer;
import net.talvezo.watchface.render.ColorMode;

/**
 * Draws its source's text one character per cell of width x height, cells spacing + gap apart,
 * with the background text behind each character in the dim color, like the unlit segments of
 * an LCD.
 */
public class TextItem implements Layer {

	/** Layout code: y is measured from the vertical center of the canvas. */
	public static final int FROM_CENTER = -10001;

	/**
	 * draw sets size, stretch, alignment and color on every call. Only the typeface, anti-aliasing
	 * and skew set through setters carry over between frames.
	 */
	private final Paint paint = new Paint();

	/**
	 * Null draws nothing, because getText returns an empty string.
	 */
	private IStringFormat textSource;
	/**
	 * Drawn whole behind every cell, not split one character per cell; null draws no background.
	 */
	private String backgroundText;
	private ColorStyle colorStyle = new ColorStyle();
	private DrawListener drawListener;
	private ColorMode colorMode = ColorMode.COLOR;

	/**
	 * Only FROM_CENTER changes placement; any other code measures y from the top.
	 */
	private int layoutY;
	private int x;
	private int y;
	private int width;
	private int height;
	/**
	 * Added to spacing, so the cell stride is width + spacing + gap.
	 */
	private int gap;
	private float spacing;
	private float textScale = 1f;

	public void setTextSource(IStringFormat textSource) {
		this.textSource = textSource;
	}

	public void setBackgroundText(String backgroundText) {
		this.backgroundText = backgroundText;
	}

	/**
	 * Loads the font at the given path of the assets.
	 */
	public void setFont(Context context, String path) {
		paint.setTypeface(Typeface.createFromAsset(context.getAssets(), path));
	}

	public void setTypeface(Typeface typeface) {
		paint.setTypeface(typeface);
	}

	/**
	 * Codes -10002 and -10003 keep x and y from the top-left; y code -10001 measures y from the
	 * vertical center.
	 */
	public void setLayoutSize(int xCode, int yCode) {
		// Only the y code is kept; the x code is ignored.
		this.layoutY = yCode;
	}

	public void setSpacing(float spacing) {
		this.spacing = spacing;
	}

	public void setGap(int gap) {
		this.gap = gap;
	}

	public void setAntiAlias(boolean antiAlias) {
		paint.setAntiAlias(antiAlias);
	}

	public void setSkew(float skew) {
		// Negated because a negative skew makes Paint lean text to the right, so a positive value
		// here slants the text forward.
		paint.setTextSkewX(-skew);
	}

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void setTextScale(float textScale) {
		this.textScale = textScale;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setDrawListener(DrawListener drawListener) {
		this.drawListener = drawListener;
	}

	public void setColorStyle(ColorStyle colorStyle) {
		this.colorStyle = colorStyle;
	}

	@Override
	public void setColorMode(ColorMode colorMode) {
		this.colorMode = colorMode;
	}

	public String getText(WatchState state) {
		return textSource == null ? "" : textSource.format(state);
	}

	@Override
	public void draw(Canvas canvas, WatchState state) {
		// A new event is made for each draw; false skips both the text and the background for this
		// frame.
		if (drawListener != null && !drawListener.beforeDraw(new DrawEvent(state))) {
			return;
		}
		String text = getText(state);
		// Every mode except COLOR uses the ambient colors.
		boolean ambient = colorMode != ColorMode.COLOR;
		int color = Color.parseColor(ambient ? colorStyle.ambientColor : colorStyle.color);
		int dimColor = Color.parseColor(ambient ? colorStyle.ambientDimColor : colorStyle.dimColor);

		// Each character fills its cell: the height sets the size, the width of "8" the stretch.
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(height * textScale);
		// Reset before measuring, or the last frame's stretch would skew the width of "8". If "8"
		// measures 25 and width is 20, the stretch is 0.8.
		paint.setTextScaleX(1f);
		paint.setTextScaleX(width * textScale / paint.measureText("8"));

		// With FROM_CENTER on a 320 canvas and y = -20, top is 140.
		float top = y + (layoutY == FROM_CENTER ? canvas.getHeight() / 2f : 0);
		for (int i = 0; i < text.length(); i++) {
			// With x = 10, width = 20, spacing = 2 and gap = 3, character 1 is centered at 10 + 25
			// + 10 = 45.
			float center = x + i * (width + spacing + gap) + width / 2f;
			if (backgroundText != null) {
				paint.setColor(dimColor);
				// The baseline sits at top + height, so glyphs rest on the bottom edge of their
				// cell.
				canvas.drawText(backgroundText, center, top + height, paint);
			}
			paint.setColor(color);
			canvas.drawText(text.substring(i, i + 1), center, top + height, paint);
		}
	}
}
