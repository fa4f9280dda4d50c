/*
 * Exception that carries a required message and an optional string code.
 */
package com.nornezo.am.dorrolor.core.common.models.errors

class AppInitialisationException (
        override val message: String,
        val code: String? = null
) : Exception()
