package com.am.svg.parser

import android.graphics.Color
import android.util.Xml
import com.am.svg.SVGTextareaElement
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import java.io.StringReader

@RunWith(RobolectricTestRunner::class)
class SvgTextElementParserTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun parse(xml: String): SVGTextareaElement {
        val parser = Xml.newPullParser()
        parser.setInput(StringReader(xml))
        parser.nextTag()
        return SVGTextareaElement().also { SvgTextElementParser.parse(parser, it) }
    }

    @Test
    fun readsGeometryStyleAndText() {
        val element = parse("""<textArea x="1" y="2.5px" width="30" font-family="Serif" style="font-size:14px;fill:#f00;stroke:none">Hi</textArea>""")
        assertEquals(1f, element.x)
        assertEquals(2.5f, element.y)
        assertEquals(30f, element.width)
        assertEquals("Serif", element.fontname)
        assertEquals(14f, element.fontSize)
        assertEquals(Color.RED, element.fillColor)
        assertEquals(null, element.strokeColor)
        assertEquals("Hi", element.contents)

        assertEquals(12f, parse("""<textArea style="font-size:1em">x</textArea>""").fontSize)
    }
}
