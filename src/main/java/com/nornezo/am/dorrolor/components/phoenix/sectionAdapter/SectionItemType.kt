/*
 * Wraps a row as either a section header or a content item, with integer codes that the adapter
 * uses as view types.
 */
package com.nornezo.am.dorrolor.components.phoenix.sectionAdapter

sealed class SectionItemType<out SECTION, out CONTENT> {
    data class Section<out SECTION>(val section: SECTION) : SectionItemType<SECTION, Nothing>()
    data class Content<out CONTENT>(val content: CONTENT) : SectionItemType<Nothing, CONTENT>()

    companion object {
        const val SECTION_HEADER_TYPE = 1
        const val CONTENT_TYPE = 2
    }
}
