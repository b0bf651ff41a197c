/*
 * Shows PonyHistory entries in a RecyclerView. Each row inflates ListItemHistoryBinding and
 * receives its item through the binding. HistoryDiffCallback decides which rows change when a new
 * list is submitted.
 */
package by.com.bratetra.assistant4life.ponycorn.a

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import by.com.bratetra.assistant4life.binding.ListItemHistoryBinding
import by.com.bratetra.assistant4life.ponycorn.models.PonyHistory

internal class HistoryAdapter: ListAdapter<PonyHistory, HistoryAdapter.HistoryViewHolder>(HistoryDiffCallback()) {
    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        val p = getItem(position)
        holder.bind(p)
        // Stores the bound entry in the view's tag so code holding only the row view can recover
        // its item.
        holder.itemView.tag = p
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        val binding = ListItemHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HistoryViewHolder(binding)
    }

    class HistoryViewHolder(private val binding: ListItemHistoryBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: PonyHistory) {
            binding.apply {
                setPonyHistory(item)
                // Forces the binding to apply now, so the row is measured with its data rather
                // than on the next frame.
                executePendingBindings()
            }
        }
    }
}
