/*
 * Kinds of validator rows: heading, checked rule, and spacer.
 */
package com.nornezo.am.dorrolor.components.views.validator

enum class ValidatorDataType {
    HEADER,
    BODY,
    BLANK
}
