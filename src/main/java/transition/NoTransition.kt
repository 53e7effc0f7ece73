/*
 * Provides the single stateless object subtype of the sealed TransitionBase.
 */
package transition

object NoTransition : TransitionBase()
