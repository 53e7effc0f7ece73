/*
 * Wraps a Boolean lambda as a Condition that runs it on every check, while equality and hash
 * follow the wrapped lambda.
 */
package app.predicate

import core.condition.Condition
import kotlin.jvm.internal.FunctionAdapter

class FunctionPredicate(private val function: () -> Boolean) : Condition, FunctionAdapter {

    override fun check(): Boolean {
        return function()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        // Two wrappers of the same lambda instance compare equal, which matches hashCode below.
        return other is Condition && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

}
