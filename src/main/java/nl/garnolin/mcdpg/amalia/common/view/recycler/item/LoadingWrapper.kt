/*
 * Exposes the ui layer's LoadingWrapper under the common recycler item package.
 */
package nl.garnolin.mcdpg.amalia.common.view.recycler.item

typealias LoadingWrapper = nl.garnolin.mcdpg.amalia.ui.item.LoadingWrapper
