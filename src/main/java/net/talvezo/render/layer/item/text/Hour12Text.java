/*
 * Pads the 12-hour hour to two digits: 9 gives 09, and 0 gives 12.
 */
package net.talvezo.render.layer.item.text;

import net.talvezo.core.state.WatchState;
import net.talvezo.data.source.IStringFormat;

/**
 * The hour on the 12-hour clock, 01 to 12.
 */
public class Hour12Text implements IStringFormat {

	@Override
	public String format(WatchState state) {
		return MinuteText.twoDigits(Hour12NoZeroText.hour12(state.hour));
	}
}
