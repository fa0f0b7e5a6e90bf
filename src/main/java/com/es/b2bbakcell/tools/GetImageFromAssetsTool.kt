/*
 * Loads a country flag PNG from assets as a Drawable. A blank name, or a name whose file can't be
 * opened, falls back to country_flags/dummy_flag.png. The method returns null when the context has
 * no assets.
 */
package com.es.b2bbakcell.tools

import android.content.Context
import android.graphics.drawable.Drawable

import java.io.IOException
import java.io.InputStream

class GetImageFromAssetsTool {
    companion object {
        fun getImageFromAssests(context: Context, imagePath: String): Drawable? {
            var drawable: Drawable? = null
            if (TextCheckerTool.hasValue(imagePath)) {
                try {
                    if (context.assets != null) {
                        // ".png" is appended here, so callers pass the bare file name.
                        val ims = context.assets.open("country_flags/$imagePath.png")
                        // use closes the asset stream once the Drawable has been decoded.
                        drawable = ims.use { Drawable.createFromStream(it, null) }
                    } else
                        return null
                } catch (ex: IOException) {
                    // fall back to the placeholder flag
                    var ims: InputStream? = null
                    try {
                        // An IOException opening the placeholder is swallowed, which leaves ims
                        // null.
                        ims = context.assets.open("country_flags/dummy_flag.png")
                    } catch (e: IOException) {
                    }
                    drawable = ims.use { Drawable.createFromStream(it, null) }
                }
            } else {
                var ims: InputStream? = null
                try {
                    // This is the same placeholder load as the catch branch, used when imagePath
                    // has no value.
                    ims = context.assets.open("country_flags/dummy_flag.png")
                } catch (e: IOException) {
                }
                drawable = ims.use { Drawable.createFromStream(it, null) }
            }

            return drawable
        }
    }
}
