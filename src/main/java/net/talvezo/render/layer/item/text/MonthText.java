/*
 * Shows the month number without padding.
 */
package net.talvezo.render.layer.item.text;

import net.talvezo.core.state.WatchState;
import net.talvezo.data.source.IStringFormat;

/**
 * The month, 1 to 12.
 */
public class MonthText implements IStringFormat {

	@Override
	public String format(WatchState state) {
		return String.valueOf(state.month);
	}
}
