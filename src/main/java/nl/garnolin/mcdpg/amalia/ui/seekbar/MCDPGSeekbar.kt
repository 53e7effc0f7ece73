/*
 * Wraps a platform SeekBar in a frame so the players can set and read positions as longs, clamped
 * into the int range the SeekBar holds. Touches are blocked while isUserSeekAble is false. One
 * OnSeekChangeListener at a time receives the SeekBar's callbacks, turned into SeekParams that
 * carry this wrapper.
 */
package nl.garnolin.mcdpg.amalia.ui.seekbar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.SeekBar

/**
 * Seekbar of the media players, in milliseconds: its positions are longs, the thumb can be hidden
 * and the user's seeking switched off.
 */
class MCDPGSeekbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val seekBar = SeekBar(context)

    var isUserSeekAble: Boolean = true

    var max: Long
        get() = seekBar.max.toLong()
        set(value) {
            // Values are clamped, so a max above Int.MAX_VALUE caps at Int.MAX_VALUE and a
            // negative max becomes 0.
            seekBar.max = value.toIntPosition()
        }

    var progress: Long
        get() = seekBar.progress.toLong()
        set(value) {
            seekBar.progress = value.toIntPosition()
        }

    var secondaryProgress: Long
        get() = seekBar.secondaryProgress.toLong()
        set(value) {
            seekBar.secondaryProgress = value.toIntPosition()
        }

    init {
        addView(seekBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Touches are swallowed while seeking is off, so the thumb cannot be dragged.
        seekBar.setOnTouchListener { _, _ -> !isUserSeekAble }
    }

    fun hideThumb(hide: Boolean) {
        // Mutating first makes the alpha change apply to this bar's thumb alone, not to a drawable
        // state shared with other bars; a missing thumb is skipped.
        seekBar.thumb?.mutate()?.alpha = if (hide) 0 else OPAQUE
    }

    fun setOnSeekChangeListener(listener: OnSeekChangeListener?) {
        // Passing null removes the previous listener from the SeekBar.
        seekBar.setOnSeekBarChangeListener(
            listener?.let {
                object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(bar: SeekBar, value: Int, fromUser: Boolean) =
                        it.onSeeking(SeekParams(this@MCDPGSeekbar, value.toLong(), fromUser))

                    override fun onStartTrackingTouch(bar: SeekBar) = it.onStartTrackingTouch(this@MCDPGSeekbar)

                    override fun onStopTrackingTouch(bar: SeekBar) = it.onStopTrackingTouch(this@MCDPGSeekbar)
                }
            }
        )
    }

    /**
     * Clamps to 0..Int.MAX_VALUE before converting, so nothing wraps around: -5 becomes 0 and
     * 3_000_000_000 becomes 2_147_483_647.
     */
    private fun Long.toIntPosition(): Int = coerceIn(0L, Int.MAX_VALUE.toLong()).toInt()

    private companion object {
        const val OPAQUE = 255
    }
}
