package com.am.svg.parser;

import com.am.svg.SVGTextareaElement;
import com.am.svg.SvgElement;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SvgTextElementParser extends SvgParserBase
{

	/**
	 * Runs before the style lookups below, which read element.getStyles().
	 */
	public static void parse(XmlPullParser xmlParser, SVGTextareaElement element)
	{

		SvgElementParser.parse(xmlParser, element);

		element.setX(getFloatAttrOpt(xmlParser, "x"));
		element.setY(getFloatAttrOpt(xmlParser, "y"));
		element.setWidth(getFloatAttrOpt(xmlParser, "width"));
		element.setHeight(getFloatAttrOpt(xmlParser, "height"));

		SvgElement.StyleSheet style = element.getStyles();
		element.setFontname(style.getStyle("font-family"));
		element.setFontWeight(style.getStyle("font-weight"));
		element.setAlign(style.getStyle("text-align"));
		element.setVerticalAlign(style.getStyle("vertical-align"));
		element.setFontStyle(style.getStyle("font-style"));

		// A "px" suffix is stripped and the rest parsed as an int, so "14px" gives 14. Anything
		// else that is not an integer, such as "14.5px" or "1em", falls back to 12. An absent
		// font-size leaves the font size unset.
		if (style.getStyle("font-size") != null) {
			String css = style.getStyle("font-size");
			if (css.endsWith("px")) {
				css = css.substring(0, css.length() - 2);
			}

			try {
				element.setFontSize(Integer.parseInt(css));
			} catch (NumberFormatException exc) {
				element.setFontSize(12.0F);
			}
		}

		element.setFillColor(style.getColor("fill"));
		element.setStrokeColor(style.getColor("stroke"));

		String textContents = null;
		try {
			// On a parse or I/O failure the contents are set to null.
			textContents = xmlParser.nextText();			
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			textContents = null;
		} catch (IOException e) {
			e.printStackTrace();
			// okay to leave as null
			textContents = null;
		}
		element.setContents(textContents);

	}
}
