package com.nornezo.am.dorrolor.core.common.models

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes

/**
 * Holds either a ready Drawable or a resource id. The id is resolved only when getAsDrawable is
 * given a Context.
 */
sealed class Image {

    /**
     * It can be used for images taken from view model
     */
    data class RawImage(val value: Drawable) : Image()
    /**
     * It can be used for images taken from resources
     */
    data class ImageResource(@DrawableRes val id: Int) : Image()

    /**
     * Try to get drawable out of image
     *
     * @param context used to look up resources
     */
    fun getAsDrawable(context: Context): Drawable? = when(this){
        is RawImage -> this.value
        is ImageResource -> context.getDrawable(this.id)
    }
}
