/*
 * Finds the first enum constant whose selector result equals value, else null.
 */
package com.nornezo.am.dorrolor.core.utils

inline fun <reified E : Enum<E>, V> ((E) -> V).findBy(value: V) =
        enumValues<E>().find { invoke(it) == value }
