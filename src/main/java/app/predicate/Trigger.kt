/*
 * Declares a single action, fire, with no arguments or result.
 */
package app.predicate

interface Trigger {

    fun fire()

}
