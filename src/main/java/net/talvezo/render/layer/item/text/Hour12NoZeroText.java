/*
 * Shows the 12-hour hour without a leading zero.
 */
package net.talvezo.render.layer.item.text;

import net.talvezo.core.state.WatchState;
import net.talvezo.data.source.IStringFormat;

/**
 * The hour on the 12-hour clock, 1 to 12.
 */
public class Hour12NoZeroText implements IStringFormat {

	@Override
	public String format(WatchState state) {
		return String.valueOf(hour12(state.hour));
	}

	/**
	 * Midnight and noon are both 12.
	 */
	static int hour12(int hour) {
		// 0 gives 12, 13 gives 1, 12 gives 12.
		return hour % 12 == 0 ? 12 : hour % 12;
	}
}
