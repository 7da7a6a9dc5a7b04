/*
 * Returns the same fixed text every frame and ignores the state.
 */
package net.talvezo.render.layer.item.text;

import net.talvezo.core.state.WatchState;
import net.talvezo.data.source.IStringFormat;

public class StaticText implements IStringFormat {

	private final String text;

	public StaticText(String text) {
		this.text = text;
	}

	@Override
	public String format(WatchState state) {
		return text;
	}
}
