package com.am.svg;

/**
 * An SVG text area: its box, font and colours, and its text.
 */
public class SVGTextareaElement extends SvgElement
{
	private float x;
	private float y;
	private float width;
	private float height;
	private String fontname;
	private String fontWeight;
	private String align;
	private String verticalAlign;
	private String fontStyle;
	/** The font size in pixels. */
	private float fontSize;
	private Integer fillColor;
	private Integer strokeColor;
	private String contents;

	public float getX() { return x; }
	public void setX(float x) { this.x = x; }
	public float getY() { return y; }
	public void setY(float y) { this.y = y; }
	public float getWidth() { return width; }
	public void setWidth(float width) { this.width = width; }
	public float getHeight() { return height; }
	public void setHeight(float height) { this.height = height; }
	public String getFontname() { return fontname; }
	public void setFontname(String fontname) { this.fontname = fontname; }
	public String getFontWeight() { return fontWeight; }
	public void setFontWeight(String fontWeight) { this.fontWeight = fontWeight; }
	public String getAlign() { return align; }
	public void setAlign(String align) { this.align = align; }
	public String getVerticalAlign() { return verticalAlign; }
	public void setVerticalAlign(String verticalAlign) { this.verticalAlign = verticalAlign; }
	public String getFontStyle() { return fontStyle; }
	public void setFontStyle(String fontStyle) { this.fontStyle = fontStyle; }
	public float getFontSize() { return fontSize; }
	public void setFontSize(float fontSize) { this.fontSize = fontSize; }
	public Integer getFillColor() { return fillColor; }
	public void setFillColor(Integer fillColor) { this.fillColor = fillColor; }
	public Integer getStrokeColor() { return strokeColor; }
	public void setStrokeColor(Integer strokeColor) { this.strokeColor = strokeColor; }
	public String getContents() { return contents; }
	public void setContents(String contents) { this.contents = contents; }
}
