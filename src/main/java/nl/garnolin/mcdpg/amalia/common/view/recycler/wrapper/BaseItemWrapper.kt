/*
 * Exposes the ui layer's generic BaseItemWrapper under the common wrapper package.
 */
package nl.garnolin.mcdpg.amalia.common.view.recycler.wrapper

typealias BaseItemWrapper<Binding> = nl.garnolin.mcdpg.amalia.ui.recycler.wrapper.BaseItemWrapper<Binding>
