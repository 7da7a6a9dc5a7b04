/*
 * Morning or afternoon, set by TimeSource from Calendar.AM_PM.
 */
package net.talvezo.data.source;

public enum AmPm {
	AM, PM
}
