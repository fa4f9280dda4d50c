package com.am.svg.parser;

import com.am.svg.SvgElement;

import org.xmlpull.v1.XmlPullParser;

/**
 * Reads what every element has: its presentation attributes and its style attribute into the
 * element's style sheet. The style attribute is read last, so it wins over an attribute of the
 * same name, as in CSS.
 */
public class SvgElementParser extends SvgParserBase
{
	public static void parse(XmlPullParser xmlParser, SvgElement element)
	{
		SvgElement.StyleSheet styles = element.getStyles();
		String style = null;
		for (int i = 0; i < xmlParser.getAttributeCount(); i++) {
			String name = xmlParser.getAttributeName(i);
			if (name.equals("style")) {
				style = xmlParser.getAttributeValue(i);
			} else {
				styles.setStyle(name, xmlParser.getAttributeValue(i));
			}
		}
		if (style != null) {
			for (String declaration : style.split(";")) {
				int colon = declaration.indexOf(':');
				if (colon > 0) {
					styles.setStyle(declaration.substring(0, colon), declaration.substring(colon + 1));
				}
			}
		}
	}
}
