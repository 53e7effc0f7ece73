// Stand-in for glide-transformations' BlurTransformation (jp.wasabeef:glide-transformations), which
// no repository serves here: blurs by scaling the bitmap down by radius * sampling and back up.
package jp.wasabeef.glide.transformations

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class BlurTransformation(private val radius: Int = 25, private val sampling: Int = 1) : BitmapTransformation() {
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val factor = maxOf(1, radius * sampling / 2)
        val small = Bitmap.createScaledBitmap(toTransform, maxOf(1, outWidth / factor), maxOf(1, outHeight / factor), true)
        return Bitmap.createScaledBitmap(small, outWidth, outHeight, true)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("${javaClass.name}-$radius-$sampling".toByteArray())
    }
}
