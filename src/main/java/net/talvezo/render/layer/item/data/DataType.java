/*
 * Selects which weather value a DataText shows and in which unit; each value has its own case in
 * DataText.format.
 */
package net.talvezo.render.layer.item.data;

/**
 * What a DataText shows of the weather reading, and in which unit.
 */
public enum DataType {
	TEMPERATURE_F_WITH_UNIT,
	TEMPERATURE_C_WITH_UNIT,
	WEATHER_ICON,
	WIND_SPEED_MPH,
	WIND_SPEED_KILO_METER_PER_HOUR,
	WIND_SPEED_MPS,
	WIND_DIRECTION_NAME
}
