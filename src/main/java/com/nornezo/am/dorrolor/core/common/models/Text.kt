/*
 * Lets callers pass either a literal string or an Android string resource as one value, resolved
 * to a String only once a Context is supplied. getAsString picks the lookup by subtype and
 * recurses into nested Text in argument lists and joined lists.
 */
package com.nornezo.am.dorrolor.core.common.models

import android.content.Context

/**
 * Text type to allow to pass raw strings or string resources as function arguments
 */
sealed class Text {
    data class RawString(val value: String) : Text()

    data class StringResource(val id: Int) : Text()

    data class StringResourceWithArgs(val id: Int, val args: List<Any>) : Text()

    data class QuantityStringResource(val id: Int, val quantity: Int) : Text()

    data class JoinedText(val listOfTexts: List<Text>,
                          val separator: Text,
                          val separatorSpace: Boolean = true) : Text()

    fun getAsString(context: Context): String = when (this) {
        is RawString -> value
        is StringResource -> context.getString(id)
        is StringResourceWithArgs -> {
            val converted = args.map {
                // Each Int argument is looked up as a string resource id rather than formatted as
                // a number, each nested Text is resolved first, and any other value is passed
                // unchanged.
                when (it) {
                    is Int -> context.getString(it)
                    is Text -> it.getAsString(context)
                    else -> it
                }
            }
            context.getString(id, *converted.toTypedArray())
        }
        is QuantityStringResource -> context.resources.getQuantityString(id, quantity, quantity)
        is JoinedText -> {
            // With separatorSpace, the separator "and" joining "A" and "B" gives "A and B";
            // without it, "AandB".
            val realSeparator = if (separatorSpace) " ${separator.getAsString(context)} "
            else separator.getAsString(context)
            listOfTexts.joinToString(realSeparator) { it.getAsString(context) }
        }
    }
}
