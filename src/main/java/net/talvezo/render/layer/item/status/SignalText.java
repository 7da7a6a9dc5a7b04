/*
 * Shows the phone's signal level as a number; it reads 0 until the phone link reports.
 */
package net.talvezo.render.layer.item.status;

import net.talvezo.core.state.WatchState;
import net.talvezo.data.source.IStringFormat;

/**
 * The paired phone's signal level.
 */
public class SignalText implements IStringFormat {

	@Override
	public String format(WatchState state) {
		return String.valueOf(state.status.signal);
	}
}
