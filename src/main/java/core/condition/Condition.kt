package core.condition

/** A condition that is checked when asked. */
interface Condition {
    fun check(): Boolean
}
