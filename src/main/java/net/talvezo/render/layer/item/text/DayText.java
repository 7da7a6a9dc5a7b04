/*
 * Shows the day of the month without padding: 5 shows as 5.
 */
package net.talvezo.render.layer.item.text;

import net.talvezo.core.state.WatchState;
import net.talvezo.data.source.IStringFormat;

/**
 * The day of the month.
 */
public class DayText implements IStringFormat {

	@Override
	public String format(WatchState state) {
		return String.valueOf(state.day);
	}
}
