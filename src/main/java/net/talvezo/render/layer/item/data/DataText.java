/*
 * Formats one field of the phone's last weather reading, chosen by DataType, converting from
 * Celsius and meters per second. Values are rounded to whole numbers.
 */
package net.talvezo.render.layer.item.data;

import net.talvezo.core.state.WatchState;
import net.talvezo.data.source.IStringFormat;

/**
 * One value of the phone's weather reading, converted to the type's unit and rounded.
 */
public class DataText implements IStringFormat {

	/**
	 * Clockwise from north in 45-degree steps, matching the index computed in the default case.
	 */
	private static final String[] DIRECTIONS = {"N", "NE", "E", "SE", "S", "SW", "W", "NW"};

	/** One glyph per WatchState.Condition, in its order: sun, cloud, umbrella, snowman, bolt. */
	private static final String ICONS = "\u2600\u2601\u2602\u2603\u26A1";

	private final DataType type;
	private final String emptyText;

	public DataText(DataType type) {
		this(type, "");
	}

	/**
	 * emptyText shows until the first reading arrives.
	 */
	public DataText(DataType type, String emptyText) {
		this.type = type;
		this.emptyText = emptyText;
	}

	@Override
	public String format(WatchState state) {
		WatchState.Weather weather = state.status.weather;
		// Checked first, so every type shows emptyText until the phone sends a reading.
		if (weather == null) {
			return emptyText;
		}
		switch (type) {
			case TEMPERATURE_F_WITH_UNIT:
				// Celsius to Fahrenheit, then rounded: 21.5 gives 70.7, shown as 71.
				return String.valueOf(Math.round(weather.temperature * 9 / 5 + 32));
			case TEMPERATURE_C_WITH_UNIT:
				return String.valueOf(Math.round(weather.temperature));
			case WEATHER_ICON:
				// Uses the condition's ordinal as the index, so ICONS must keep one character per
				// Condition, in the same order.
				return String.valueOf(ICONS.charAt(weather.condition.ordinal()));
			case WIND_SPEED_MPH:
				// Meters per second to miles per hour: 4.2 m/s gives 9.395, shown as 9.
				return String.valueOf(Math.round(weather.windSpeed * 3600 / 1609.344f));
			case WIND_SPEED_KILO_METER_PER_HOUR:
				// 4.2 m/s gives 15.12 km/h, shown as 15.
				return String.valueOf(Math.round(weather.windSpeed * 3.6f));
			case WIND_SPEED_MPS:
				return String.valueOf(Math.round(weather.windSpeed));
			// WIND_DIRECTION_NAME ends up here. 225 degrees / 45 = 5 gives SW; 350 / 45 = 7.78
			// rounds to 8, and 8 % 8 gives N.
			default:
				// Eight points of 45 degrees, each centered on its direction.
				return DIRECTIONS[Math.round(weather.windDirection / 45) % 8];
		}
	}
}
