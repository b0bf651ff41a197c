/*
 * Renders each MonetaryBalance entry as a two-text row of its name and value.
 */
package by.com.bratetra.assistant4life.balancedetails.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import by.com.bratetra.assistant4life.R
import by.com.bratetra.assistant4life.domain.model.balancedetails.MonetaryBalance
import by.com.bratetra.assistant4life.inflate

class MonetaryBalanceAdapterDelegate : AdapterDelegate<List<Any>>() {
    /**
     * Claims entries by type alone, so any MonetaryBalance, wherever it sits in the list, uses
     * this row.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean = items[position] is MonetaryBalance

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        MonetaryBalanceViewHolder(parent.inflate(R.layout.item_balancedetails_monetary_balance))

    override fun onBindViewHolder(items: List<Any>, position: Int, viewHolder: RecyclerView.ViewHolder,
                                  payloads: List<Any>) {
        val balance = items[position] as MonetaryBalance
        (viewHolder as MonetaryBalanceViewHolder).name.text = balance.name
        // Both texts are set on every bind, so a recycled holder never shows an earlier balance;
        // the value is shown as given, with no formatting here.
        viewHolder.value.text = balance.value
    }

    /**
     * Holds the two views found once at creation, so binding skips the lookups.
     */
    private class MonetaryBalanceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.name)
        val value: TextView = view.findViewById(R.id.value)
    }
}
