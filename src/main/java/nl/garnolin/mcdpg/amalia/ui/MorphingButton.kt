/*
 * Draws a filled rounded rectangle over the whole canvas, in a paint colour that starts white and
 * is changed through setBackgroundColor. The corner radius comes from the current Shape.
 * setCornerRadius either swaps the shape at once or runs a 200 ms animator that writes an
 * intermediate RoundedCorners on every frame and redraws. An Oval shape has no stored radius: its
 * radius is taken as half the measured width whenever it is read.
 */
package nl.garnolin.mcdpg.amalia.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import nl.garnolin.mcdpg.amalia.ui.util.SizeUtils

internal class MorphingButton @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : View(context, attributeSet) {

    /**
     * Used only in draw; setBackgroundColor recolours it.
     */
    private val paint: Paint by lazy {
        Paint().apply {
            color = Color.WHITE
        }
    }
    private val defaultShape: Shape.RoundedCorners by lazy {
        Shape.RoundedCorners(SizeUtils.dp2px(context, CORNER_RADIUS_DEFAULT) * 1f)
    }

    /**
     * While an animation runs, this holds the latest intermediate RoundedCorners rather than the
     * requested shape.
     */
    private var shape: Shape = defaultShape

    private var animation: ValueAnimator? = null

    fun setCornerRadius(newShape: Shape, animated: Boolean) {
        // Data-class equality applies here, so after an animated change to Oval the stored shape
        // is a RoundedCorners with the end radius, and a later Oval request does not return early.
        if (shape == newShape) return

        // Cancelling first stops two animators from writing shape at the same time.
        animation?.cancel()
        animation = null

        if (animated) {
            animation =
                ValueAnimator.ofFloat(shape.getRadius(), newShape.getRadius()).apply {
                    addUpdateListener {
                        val newRadius = it.animatedValue as Float
                        shape = Shape.RoundedCorners(newRadius)
                        invalidate()
                    }
                    interpolator = AccelerateDecelerateInterpolator()
                    duration = ANIMATION_DURATION
                }
            animation?.start()
        } else {
            shape = newShape
            invalidate()
        }
    }

    private fun Shape.getRadius() = when (this) {
        is Shape.RoundedCorners -> radius
        // A 120 px wide view gives 60, which fully rounds the ends when the height is not above
        // the width.
        Shape.Oval -> measuredWidth.toFloat() / 2
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        canvas?.drawRoundRect(
            0f,
            0f,
            canvas.width * 1f,
            canvas.height * 1f,
            shape.getRadius() * 1f,
            shape.getRadius() * 1f,
            paint
        )
    }

    /**
     * This recolours the drawn shape rather than setting a View background.
     */
    override fun setBackgroundColor(color: Int) {
        paint.color = color
        invalidate()
    }

    sealed interface Shape {
        data class RoundedCorners(val radius: Float) : Shape
        object Oval : Shape
    }

    companion object {
        const val CORNER_RADIUS_DEFAULT: Float = 16f
        private const val ANIMATION_DURATION: Long = 200
    }
}
