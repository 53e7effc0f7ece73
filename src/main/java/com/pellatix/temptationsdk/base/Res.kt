package com.pellatix.temptationsdk.base

/**
 * A success (OK) or an error (Error) with mapping on either side.
 */
sealed class Res<A, B> {
    abstract fun <C> flatMap(mapping: (A) -> Res<C, B>): Res<C, B>
    abstract fun <C> flatMapFailure(mapping: (B) -> Res<A, C>): Res<A, C>
    abstract fun <C> map(mapping: (A) -> C): Res<C, B>
    abstract fun <C> mapFailure(mapping: (B) -> C): Res<A, C>
    abstract fun orElse(other: A): A
    abstract fun orElse(function: (B) -> A): A
}
