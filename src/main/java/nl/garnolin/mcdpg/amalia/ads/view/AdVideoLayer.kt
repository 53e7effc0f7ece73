package nl.garnolin.mcdpg.amalia.ads.view

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView
import android.view.ViewGroup
import kotlin.math.abs

/**
 * The [AdVideoLayer] is responsible for displaying the ad video. It inherits from a
 * [TextureView]. This class overrides the dimension calculations to ensure that the aspect
 * ratio for the ad video is 16:9.
 */
public class AdVideoLayer : TextureView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    companion object {
        // Integer 16 divided by float 9 gives about 1.7778.
        private const val ASPECT_RATIO_16_9 = 16 / 9f
        /**
         * Maximum relative deviation from the 16:9 aspect ratio that is accepted without
         * re-measuring.
         */
        private const val ASPECT_RATIO_MAX_DEFORMATION = 0.01f
    }

    /**
     * The first super call supplies the measured size to check; the final call fixes the size with
     * EXACTLY specs.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        var adjustedWidth = measuredWidth
        var adjustedHeight = measuredHeight

        // Check if the measured dimensions are already close to 16:9 aspect ratio
        val epsilon = abs(ASPECT_RATIO_16_9 / (adjustedWidth.toFloat() / adjustedHeight) - 1)
        // For 1920x1080 epsilon is 0, so it returns early. For 1920x1200 it is 1.7778/1.6 - 1 ≈
        // 0.11, so it re-measures. A zero height or width also fails this check.
        if (epsilon <= ASPECT_RATIO_MAX_DEFORMATION) {
            // The measured dimensions have a close enough 16:9 aspect ratio
            return
        }

        // Calculate the new dimensions based on the 16:9 aspect ratio if the dimensions are not
        // close enough
        (parent as? ViewGroup)?.let {
            // Height comes from the parent's last layout, so a 720 px high parent gives a width of
            // 1280. Without a ViewGroup parent, the measured size is reapplied unchanged.
            adjustedHeight = it.height
            adjustedWidth = (adjustedHeight * ASPECT_RATIO_16_9).toInt()
        }

        // Re-measure the view with the adjusted dimensions
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(adjustedWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(adjustedHeight, MeasureSpec.EXACTLY)
        )
    }
}
