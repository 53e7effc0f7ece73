/*
 * Success side of Res. map and flatMap apply their mapping to the stored value, while the
 * failure-side operations and both orElse variants ignore their argument and keep the value.
 */
package com.pellatix.temptationsdk.base

data class OK<A, B>(val value: A) : Res<A, B>() {
    override fun <C> flatMap(mapping: (A) -> Res<C, B>): Res<C, B> {
        return mapping(this.value)
    }

    /**
     * A new OK is built only to change the failure type parameter; it holds the same value.
     */
    override fun <C> flatMapFailure(mapping: (B) -> Res<A, C>): Res<A, C> {
        return OK(this.value)
    }

    override fun <C> map(mapping: (A) -> C): Res<C, B> {
        return OK(mapping(this.value))
    }

    override fun <C> mapFailure(mapping: (B) -> C): Res<A, C> {
        return OK(this.value)
    }

    override fun orElse(other: A): A {
        return this.value
    }

    override fun orElse(function: (B) -> A): A {
        return this.value
    }
}
