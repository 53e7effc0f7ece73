/*
 * Names two transition kinds; an exhaustive when must handle both NONE and FADE.
 */
package transition

enum class TransitionType {
    NONE,
    FADE
}
