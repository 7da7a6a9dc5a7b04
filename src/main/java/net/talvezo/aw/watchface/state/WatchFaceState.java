/*
 * Holds the one WatchState that engines draw from and that phone updates write into. Updates
 * change fields in place and trigger no redraw; they appear in the next scheduled frame.
 */
package net.talvezo.aw.watchface.state;

import net.talvezo.core.state.WatchState;

/**
 * The state the face draws from, shared by the face's engine, the battery broadcast and the
 * phone link.
 */
public class WatchFaceState {

	/**
	 * Created when the class loads, so every caller in the process shares it.
	 */
	private static final WatchFaceState INSTANCE = new WatchFaceState();

	public final WatchState watchState = new WatchState();

	private boolean active;

	public static WatchFaceState getInstance() {
		return INSTANCE;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	/**
	 * The phone link hands in the phone's battery and signal levels here.
	 */
	public void onPhoneStatus(int batteryLevel, int signalLevel) {
		// Stored as given; no range is enforced here.
		watchState.status.battery.mobileLevel = batteryLevel;
		watchState.status.signal = signalLevel;
	}

	/**
	 * The phone link hands in each weather reading here.
	 */
	public void onWeather(WatchState.Weather weather) {
		// Keeps a reference, not a copy, so later changes to the passed object show in later
		// frames.
		watchState.status.weather = weather;
	}
}
