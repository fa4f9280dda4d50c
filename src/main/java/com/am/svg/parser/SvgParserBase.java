package com.am.svg.parser;

import org.xmlpull.v1.XmlPullParser;

/**
 * Attribute reading shared by the element parsers.
 */
public class SvgParserBase
{
	/**
	 * The attribute as a number, with a "px" unit allowed; 0 when it is absent or not a number.
	 */
	public static float getFloatAttrOpt(XmlPullParser xmlParser, String name)
	{
		String value = xmlParser.getAttributeValue(null, name);
		if (value == null) {
			return 0f;
		}
		value = value.trim();
		if (value.endsWith("px")) {
			value = value.substring(0, value.length() - 2);
		}
		try {
			return Float.parseFloat(value);
		} catch (NumberFormatException e) {
			return 0f;
		}
	}
}
