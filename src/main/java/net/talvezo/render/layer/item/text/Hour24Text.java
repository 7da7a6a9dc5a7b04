/*
 * Pads the 24-hour hour to two digits: 7 gives 07.
 */
package net.talvezo.render.layer.item.text;

import net.talvezo.core.state.WatchState;
import net.talvezo.data.source.IStringFormat;

/**
 * The hour on the 24-hour clock, 00 to 23.
 */
public class Hour24Text implements IStringFormat {

	@Override
	public String format(WatchState state) {
		return MinuteText.twoDigits(state.hour);
	}
}
