/*
 * Interpolates a Point linearly, one coordinate at a time, for use with property animators.
 */
package nl.garnolin.mcdpg.amalia.ui.anim

import android.animation.TypeEvaluator
import android.graphics.Point

internal class PointEvaluator : TypeEvaluator<Point> {

    override fun evaluate(fraction: Float, startValue: Point, endValue: Point): Point {
        return Point(
            evaluate(fraction, startValue.x, endValue.x),
            evaluate(fraction, startValue.y, endValue.y)
        )
    }

    private fun evaluate(fraction: Float, startValue: Int, endValue: Int): Int {
        // With fraction 0.5 and ends 10 and 21, this gives 15.5, which truncates toward zero to
        // 15.
        return (startValue + (endValue - startValue) * fraction).toInt()
    }
}
