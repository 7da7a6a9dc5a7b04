/*
 * Stand-in for the paired phone, which can't be had here. It hands the phone's battery and
 * signal levels and a weather reading to the face, as the phone link does, from the values it
 * is given.
 */
package phone;

import net.talvezo.aw.watchface.state.WatchFaceState;
import net.talvezo.core.state.WatchState;

public class PairedPhone {

	public static void sendStatus(int batteryLevel, int signalLevel) {
		WatchFaceState.getInstance().onPhoneStatus(batteryLevel, signalLevel);
	}

	/**
	 * Temperature in degrees Celsius, wind speed in meters per second, wind direction in degrees.
	 */
	public static void sendWeather(float temperature, WatchState.Condition condition, float windSpeed,
			float windDirection) {
		WatchState.Weather weather = new WatchState.Weather();
		weather.temperature = temperature;
		weather.condition = condition;
		weather.windSpeed = windSpeed;
		weather.windDirection = windDirection;
		WatchFaceState.getInstance().onWeather(weather);
	}
}
