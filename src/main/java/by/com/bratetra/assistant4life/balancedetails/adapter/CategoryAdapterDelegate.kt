/*
 * Renders a Category list entry as a heading whose text comes from a string array.
 */
package by.com.bratetra.assistant4life.balancedetails.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import by.com.bratetra.assistant4life.R
import by.com.bratetra.assistant4life.domain.model.balancedetails.Category
import by.com.bratetra.assistant4life.inflate

/**
 * The heading of a group of sub items (calls, SMS, MMS) after the first group of a service.
 * Category.GPRS is left to HeaderAdapterDelegate.
 */
class CategoryAdapterDelegate : AdapterDelegate<List<Any>>() {
    /**
     * GPRS is excluded so that exactly one delegate claims it, with HeaderAdapterDelegate matching
     * it by the same identity test.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean =
        items[position] is Category && items[position] !== Category.GPRS

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(parent.inflate(R.layout.item_balancedetails_category)) {}

    override fun onBindViewHolder(items: List<Any>, position: Int, viewHolder: RecyclerView.ViewHolder,
                                  payloads: List<Any>) {
        val names = viewHolder.itemView.resources.getStringArray(R.array.balance_details_categories)
        // The text is picked by the enum's ordinal, so balance_details_categories must list names
        // in Category's declaration order: ordinal 2 shows the third string, and an array shorter
        // than the enum throws.
        viewHolder.itemView.findViewById<TextView>(R.id.categtext).text = names[(items[position] as Category).ordinal]
    }
}
