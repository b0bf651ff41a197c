/*
 * Tells the list diff when two PonyHistory entries are the same row, and when a row's shown
 * content has changed.
 */
package by.com.bratetra.assistant4life.ponycorn.a

import androidx.recyclerview.widget.DiffUtil
import by.com.bratetra.assistant4life.ponycorn.models.PonyHistory

internal class HistoryDiffCallback: DiffUtil.ItemCallback<PonyHistory>()  {
    /**
     * Identity is date plus prize: two entries sharing both but differing elsewhere count as one
     * changed row, which is rebound in place.
     */
    override fun areItemsTheSame(oldItem: PonyHistory, newItem: PonyHistory) = oldItem.date == newItem.date &&
            oldItem.prize == newItem.prize

    override fun areContentsTheSame(oldItem: PonyHistory, newItem: PonyHistory) = oldItem == newItem
}
