/*
 * Holds the color strings a TextItem reads by mode on every draw.
 */
package net.talvezo.render.layer.item.view;

/**
 * "#AARRGGBB" colors of a text item: its text and its unlit background text, interactive and
 * ambient. A new style draws white on black.
 */
public class ColorStyle {
	/**
	 * Parsed with Color.parseColor on each draw; a malformed string throws there.
	 */
	public String color = "#FFFFFFFF";
	public String dimColor = "#FF000000";
	public String ambientColor = "#FFFFFFFF";
	public String ambientDimColor = "#FF000000";
}
