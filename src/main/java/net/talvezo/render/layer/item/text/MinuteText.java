/*
 * Pads the minute to two digits.
 */
package net.talvezo.render.layer.item.text;

import net.talvezo.core.state.WatchState;
import net.talvezo.data.source.IStringFormat;

/**
 * The minute, 00 to 59.
 */
public class MinuteText implements IStringFormat {

	@Override
	public String format(WatchState state) {
		return twoDigits(state.minute);
	}

	/**
	 * Values under 10 get a leading zero: 7 gives 07, 42 stays 42.
	 */
	static String twoDigits(int value) {
		return value < 10 ? "0" + value : String.valueOf(value);
	}
}
