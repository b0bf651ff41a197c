/*
 * Renders an Item row with its title and optional end date, and wires the tap to the first SubItem
 * in the Item's group.
 */
package by.com.bratetra.assistant4life.balancedetails.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import by.com.bratetra.assistant4life.R
import by.com.bratetra.assistant4life.domain.model.balancedetails.Item
import by.com.bratetra.assistant4life.domain.model.balancedetails.SubItem
import by.com.bratetra.assistant4life.inflate

/**
 * A service with bundles. Its sub items follow it in the list and carry the service code, so a tap
 * hands on the code of its first sub item with the service title.
 */
class ItemAdapterDelegate(private val onSubItemClick: (String, String) -> Unit) : AdapterDelegate<List<Any>>() {
    override fun isForViewType(items: List<Any>, position: Int): Boolean = items[position] is Item

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ItemViewHolder(parent.inflate(R.layout.item_balancedetails_item))

    override fun onBindViewHolder(items: List<Any>, position: Int, viewHolder: RecyclerView.ViewHolder,
                                  payloads: List<Any>) {
        val item = items[position] as Item
        // The group runs from the next entry up to the next Item: for [Item A, Category, SubItem
        // s1, SubItem s2, Item B] at A this finds s1, and with no sub item it is null.
        val subItem = items.drop(position + 1).takeWhile { it !is Item }.firstOrNull { it is SubItem } as SubItem?
        with(viewHolder as ItemViewHolder) {
            title.text = item.title
            // Both branches set visibility because holders are recycled; a row with a blank or
            // null endTime must hide a subtitle shown for an earlier item.
            if (item.endTime.isNullOrBlank()) {
                subtitle.visibility = View.GONE
            } else {
                subtitle.visibility = View.VISIBLE
                subtitle.text = "до " + item.endTime
            }
            // With no sub item the listener is set to null, which also clears one left by a
            // recycled holder, so the row takes no taps.
            itemView.setOnClickListener(subItem?.let { sub -> View.OnClickListener { onSubItemClick(sub.code, item.title) } })
        }
    }

    private class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title)
        val subtitle: TextView = view.findViewById(R.id.subtitle)
    }
}
