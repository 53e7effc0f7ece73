package nl.garnolin.mcdpg.amalia.common.compose.device

/**
 * Indicates the current breakpoint based on the screen size.
 */
public enum class AmaliaDeviceSize(val breakpointPx: Int) {

    /**
     * This breakpoint indicates that the screen size is smaller than [Medium].
     */
    Small(breakpointPx = 0),

    /**
     * This breakpoint indicates that the screen size is smaller than 768dp, and at least 500dp.
     */
    Medium(breakpointPx = 500),

    /**
     * This breakpoint indicates that the screen size is less than 1024dp, and at least 768dp.
     */
    Large(breakpointPx = 768),

    /**
     * This breakpoint indicates that the screen size is at least 1024dp.
     */
    ExtraLarge(breakpointPx = 1024),

    ;

    /**
     * Compares this breakpoint with a dp value, so `size >= 768` holds only for Large and
     * ExtraLarge.
     */
    operator fun compareTo(breakpoint: Int): Int {
        return breakpointPx.compareTo(breakpoint)
    }
}
