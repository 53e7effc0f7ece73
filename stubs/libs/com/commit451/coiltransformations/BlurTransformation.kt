// Stand-in for coil-transformations' BlurTransformation (com.github.Commit451.coil-transformations),
// which no repository serves here: blurs by scaling the bitmap down by sampling and back up.
package com.commit451.coiltransformations

import android.content.Context
import android.graphics.Bitmap
import coil.size.Size
import coil.transform.Transformation

class BlurTransformation(
    @Suppress("UNUSED_PARAMETER") context: Context,
    private val radius: Float = 10f,
    private val sampling: Float = 1f,
) : Transformation {
    override val cacheKey: String = "${javaClass.name}-$radius-$sampling"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap = blur(input, sampling * radius / 2)
}

internal fun blur(input: Bitmap, factor: Float): Bitmap {
    val w = maxOf(1, (input.width / maxOf(factor, 1f)).toInt())
    val h = maxOf(1, (input.height / maxOf(factor, 1f)).toInt())
    return Bitmap.createScaledBitmap(Bitmap.createScaledBitmap(input, w, h, true), input.width, input.height, true)
}
