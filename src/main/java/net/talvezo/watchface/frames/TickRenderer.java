/*
 * Draws second ticks. In color mode it builds one angle per elapsed second and passes them to
 * generate with the config's origin, size and scale. In any other mode, render returns null.
 */
package net.talvezo.watchface.frames;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import net.talvezo.core.state.WatchState;
import net.talvezo.watchface.render.ColorMode;
import net.talvezo.watchface.base.RenderConfig;
import net.talvezo.watchface.base.ScaledRenderer;

public class TickRenderer extends ScaledRenderer {

	private RenderConfig config;

	public TickRenderer(Context context, RenderConfig config) {
		super(context, config);
		this.config = config;
	}

	@Override
	public Bitmap render(WatchState watchState) {
		ColorMode colorMode = getColorMode();
		Bitmap bitmap = null;
		if (ColorMode.COLOR == colorMode) {
			int ticks = watchState.second;

			// one mark every 6 degrees, up to and including the current tick
			List<Float> degrees = new ArrayList<>();
			// For second 15 this yields 16 angles, 0 through 90; a negative second gives an empty
			// array.
			for (int j = 0; j <= ticks; j++) {
				int degree = j * 6;
				degrees.add(Float.valueOf(degree));
			}
			final Float[] ticksArray = degrees.toArray(new Float[0]);
			bitmap = generate(config.origin, config.width,
					config.height, config.scale, ticksArray);
		}
		return bitmap;
	}
}
