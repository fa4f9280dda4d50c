/*
 * A serializable snapshot of the first visible position and its top offset.
 */
package com.nornezo.am.dorrolor.components.views

import java.io.Serializable

data class ScrollState(
	val firstItem: Int,
	val topOffset: Int
) : Serializable
