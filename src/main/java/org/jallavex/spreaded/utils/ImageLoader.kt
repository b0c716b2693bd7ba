/*
 * Wraps one lazily created Glide RequestManager for loading images into views or bitmap targets.
 * The resource-id and Uri loads skip both the memory cache and the disk cache, while the path and
 * model loads keep Glide's default caching. The bitmap variants return the builder or target so
 * that callers can chain or cancel them.
 */
package org.jallavex.spreaded.utils

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.target.ViewTarget

object ImageLoader {

    /**
     * Built on first use, so the first load call creates the manager.
     */
    private val glide: RequestManager by lazy { createGlideRequestManager() }

    fun loadImage(resId: Int, imageView: ImageView) {
        glide.load(resId).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView)
    }

    fun loadImage(uri: Uri, imageView: ImageView) {
        glide.load(uri).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView)
    }

    /**
     * Accepts any model type Glide supports and, unlike loadImage(Int), keeps default caching.
     */
    fun loadImageByModel(resId: Any, imageView: ImageView) {
        glide.load(resId).into(imageView)
    }


    fun loadImage(path: String?, imageView: ImageView): ViewTarget<ImageView, Drawable> {
        return glide.load(path).into(imageView)
    }


    /**
     * Returns an unstarted builder; the load only runs once the caller calls into or submit.
     */
    fun loadImageAsBitmap(path: String?, listener: RequestListener<Bitmap>): RequestBuilder<Bitmap> {
        return glide.asBitmap().addListener(listener).load(path)
    }

    fun loadImageAsBitmapByModel(model: Any, target: Target<Bitmap>): Target<Bitmap> {
        return glide.asBitmap().load(model).into(target)
    }

}
