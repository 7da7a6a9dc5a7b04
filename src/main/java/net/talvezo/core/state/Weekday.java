/*
 * The days of the week. TimeSource indexes values() with DAY_OF_WEEK minus 1, so the order must
 * not change.
 */
package net.talvezo.core.state;

/**
 * In the order of Calendar.DAY_OF_WEEK, Sunday first.
 */
public enum Weekday {
	SUNDAY, MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY
}
