package com.am.svg;

import android.graphics.Color;

import java.util.HashMap;
import java.util.Map;

/**
 * An element of an SVG document with the CSS style that applies to it.
 */
public class SvgElement
{
	private final StyleSheet styles = new StyleSheet();

	public StyleSheet getStyles()
	{
		return styles;
	}

	/**
	 * CSS properties by name, from the element's style attribute and its presentation attributes.
	 */
	public static class StyleSheet
	{
		private final Map<String, String> values = new HashMap<>();

		public void setStyle(String name, String value)
		{
			values.put(name.trim(), value.trim());
		}

		/** The property's value, or null when it isn't set. */
		public String getStyle(String name)
		{
			return values.get(name);
		}

		/** The property as a colour ("#rgb", "#rrggbb" or a colour name), or null when unset, "none" or unknown. */
		public Integer getColor(String name)
		{
			String value = getStyle(name);
			if (value == null || value.equals("none")) {
				return null;
			}
			if (value.length() == 4 && value.charAt(0) == '#') {
				value = new String(new char[] {'#', value.charAt(1), value.charAt(1), value.charAt(2), value.charAt(2),
						value.charAt(3), value.charAt(3)});
			}
			try {
				return Color.parseColor(value);
			} catch (IllegalArgumentException e) {
				return null;
			}
		}
	}
}
