/*
 * Shows the phone's battery as a bare number; it reads 0 until the phone link reports.
 */
package net.talvezo.render.layer.item.status;

import net.talvezo.core.state.WatchState;
import net.talvezo.data.source.IStringFormat;

/**
 * The paired phone's battery level.
 */
public class BatteryText implements IStringFormat {

	@Override
	public String format(WatchState state) {
		return String.valueOf(state.status.battery.mobileLevel);
	}
}
