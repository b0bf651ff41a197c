/*
 * Renders SubItem entries of a mixed-type RecyclerView list as rows showing a title, the
 * description in the balance field, and an optional end-date line. The adapter-delegates library
 * calls isForViewType first, then creates a holder from item_balancedetails_subitem and binds it.
 * Binding casts both the holder and the item without checks, so it relies on isForViewType having
 * matched a SubItem at that position.
 */
package by.com.bratetra.assistant4life.balancedetails.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import by.com.bratetra.assistant4life.R
import by.com.bratetra.assistant4life.domain.model.balancedetails.SubItem
import by.com.bratetra.assistant4life.inflate

class SubItemDelegate : AdapterDelegate<List<Any>>() {
    // Whether this delegate handles the item at the given position
    override fun isForViewType(items: List<Any>, position: Int): Boolean = items[position] is SubItem

    // Creates the view holder for a sub item row
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        SubItemViewHolder(parent.inflate(R.layout.item_balancedetails_subitem))

    // Binds the item at the given position to the view holder
    override fun onBindViewHolder(items: List<Any>, position: Int, viewHolder: RecyclerView.ViewHolder,
                   payloads: List<Any>) {
        (viewHolder as SubItemViewHolder).bind(items, position)
    }

    /**
     * Looks up its three TextViews with findViewById on every bind instead of caching them.
     */
    private class SubItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Set on each bind; reading it before the first bind throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var subItem: SubItem

        fun bind(items: List<Any>, position: Int) = with(itemView) {
            subItem = items[position] as SubItem
            val title = findViewById<TextView>(R.id.title)
            val balance = findViewById<TextView>(R.id.balance)
            val subtitle = findViewById<TextView>(R.id.subtitle)

            title.text = subItem.title
            balance.text = subItem.description
            // Holders are recycled, so both branches set visibility explicitly; a blank end date
            // such as "" or "  " hides the line.
            if (subItem.endDate.isBlank()) {
                subtitle.visibility = View.GONE
            } else {
                subtitle.visibility = View.VISIBLE
                // With an end date, the line shows the literal "до " followed by that date.
                subtitle.text = "до " + subItem.endDate
            }
        }
    }
}
