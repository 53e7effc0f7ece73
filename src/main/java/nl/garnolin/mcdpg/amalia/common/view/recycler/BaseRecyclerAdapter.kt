/*
 * Exposes the ui layer's BaseRecyclerAdapter under the common recycler package.
 */
package nl.garnolin.mcdpg.amalia.common.view.recycler

typealias BaseRecyclerAdapter = nl.garnolin.mcdpg.amalia.ui.recycler.BaseRecyclerAdapter
