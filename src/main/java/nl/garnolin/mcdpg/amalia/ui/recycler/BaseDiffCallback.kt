/*
 * Compares two lists of item wrappers for DiffUtil by position. An equal contentId marks the same
 * item, and an equal contentHash marks unchanged content.
 */
package nl.garnolin.mcdpg.amalia.ui.recycler

import androidx.recyclerview.widget.DiffUtil
import nl.garnolin.mcdpg.amalia.ui.recycler.wrapper.BaseItemWrapper

class BaseDiffCallback(
    private val oldData: List<BaseItemWrapper<*>>,
    private val newData: List<BaseItemWrapper<*>>,
) :
    DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldData.size
    }

    override fun getNewListSize(): Int {
        return newData.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldData[oldItemPosition]
        val newItem = newData[newItemPosition]

        return oldItem.contentId == newItem.contentId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldData[oldItemPosition]
        val newItem = newData[newItemPosition]

        // An item with the same id but a different hash is reported as changed in place, not as a
        // removal plus an insertion.
        return oldItem.contentHash == newItem.contentHash
    }
}
