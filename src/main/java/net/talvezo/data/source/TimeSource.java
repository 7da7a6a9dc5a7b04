/*
 * Reads the device clock once per call into a plain Time value, converting Calendar's fields into
 * the face's ranges and enums.
 */
package net.talvezo.data.source;

import java.util.Calendar;

import net.talvezo.core.state.Weekday;

public class TimeSource {

	/**
	 * Reads the clock, in the default time zone.
	 */
	public Time getTime() {
		// A single Calendar is read, so all fields come from the same instant.
		Calendar calendar = Calendar.getInstance();
		Time time = new Time();
		time.hour = calendar.get(Calendar.HOUR_OF_DAY);
		time.minute = calendar.get(Calendar.MINUTE);
		time.second = calendar.get(Calendar.SECOND);
		time.day = calendar.get(Calendar.DAY_OF_MONTH);
		// Calendar counts months from 0, so January becomes 1.
		time.month = calendar.get(Calendar.MONTH) + 1;
		// DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives indexes 0 to 6.
		time.weekday = Weekday.values()[calendar.get(Calendar.DAY_OF_WEEK) - 1];
		time.amPm = calendar.get(Calendar.AM_PM) == Calendar.PM ? AmPm.PM : AmPm.AM;
		return time;
	}

	public static class Time {
		public int hour;
		public int minute;
		public int second;
		public int day;
		public int month;
		public Weekday weekday;
		public AmPm amPm;
	}
}
