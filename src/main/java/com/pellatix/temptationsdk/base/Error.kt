/*
 * Failure side of Res. The success-side operations map and flatMap carry the stored value through
 * unchanged, while the failure-side operations apply their mapping to it.
 */
package com.pellatix.temptationsdk.base

data class Error<A, B>(val value: B) : Res<A, B>() {
    override fun <C> flatMap(mapping: (A) -> Res<C, B>): Res<C, B> {
        return Error(this.value)
    }

    override fun <C> flatMapFailure(mapping: (B) -> Res<A, C>): Res<A, C> {
        return mapping(this.value)
    }

    override fun <C> map(mapping: (A) -> C): Res<C, B> {
        return Error(this.value)
    }

    override fun <C> mapFailure(mapping: (B) -> C): Res<A, C> {
        return Error(mapping(this.value))
    }

    /**
     * The fallback is returned because there is no success value, so Error<Int,
     * String>("x").orElse(0) gives 0.
     */
    override fun orElse(other: A): A = other

    override fun orElse(function: (B) -> A): A {
        return function(this.value)
    }
}
