/*
 * A sealed root type, so a when over its subtypes can be exhaustive.
 */
package transition

sealed class TransitionBase
