package nl.garnolin.mcdpg.amalia.sdk.module

/**
 * Annotating any class or property with this marker will prevent other classes
 * of having it in their implicit receiver scopes, which can save some headaches
 * when building complicated DSL structures.
 *
 * ## Example Usage
 *
 * Suppose we have a simple Analytics hierarchy:
 *
 * ```
 * Amalia.analytics {
 *     name = "Foo"
 *     context = "Bar"
 *     subsection {
 *         name = "Baz"
 *     }
 * }
 * ```
 *
 * and say we now create a new object "OtherAnalytics" that contains a custom
 * version of this API without any DSL page markers:
 *
 * ```
 * OtherAnalytics {
 *     name = "Spam"
 *     context = "Eggs"
 * }
 * ```
 *
 * Then the following code would compile and be legal
 *
 * ```
 * Amalia.analytics {
 *     name = "Foo"
 *     context = "Bar"
 *     subsection {
 *
 *          // Huh?
 *          OtherAnalytics {
 *              name = "Spam"
 *              context = "Eggs"
 *          }
 *     }
 * }
 * ```
 *
 * To disable this behaviour in order to keep our intended neat hierarchy,
 * annotate with this marker to have the compiler restrict the use of scopes
 * accordingly.
 */
@Retention(AnnotationRetention.RUNTIME)
@DslMarker
annotation class AmaliaModuleDsl
