/*
 * The values one frame draws from: time fields written by the engine each frame, plus status
 * filled by the battery receiver and the phone link.
 */
package net.talvezo.core.state;

/**
 * What one frame draws from: the time, the batteries, the phone's signal and the weather.
 */
public class WatchState {
	/** 0 to 23. */
	public int hour;
	/**
	 * 0 to 59.
	 */
	public int minute;
	public int second;
	/** Day of the month. */
	public int day;
	/** 1 to 12. */
	public int month;
	/**
	 * SUNDAY until the engine's first draw copies the real day.
	 */
	public Weekday weekday = Weekday.SUNDAY;
	/**
	 * Final, so the receivers and phone link change its fields rather than replace it.
	 */
	public final Status status = new Status();

	public static class Status {
		public final Battery battery = new Battery();
		/** The phone's signal level. */
		public int signal;
		/** The phone's last weather reading, null until one has arrived. */
		public Weather weather;
	}

	public static class Battery {
		/** The watch's battery, 0 to 100. */
		public int wearLevel;
		/** The paired phone's battery, 0 to 100. */
		public int mobileLevel;
	}

	public static class Weather {
		/** Degrees Celsius. */
		public float temperature;
		public Condition condition;
		/** Meters per second. */
		public float windSpeed;
		/** Degrees clockwise from north that the wind blows from. */
		public float windDirection;
	}

	public enum Condition {
		CLEAR, CLOUDY, RAIN, SNOW, STORM
	}
}
