/*
 * Shows a row with a fill-up button that calls onPaymentClick.
 */
package by.com.bratetra.assistant4life.balancedetails.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import by.com.bratetra.assistant4life.R
import by.com.bratetra.assistant4life.balancedetails.impl.BalanceDetailImpl
import by.com.bratetra.assistant4life.inflate

/**
 * The fill-up button that BalanceDetailsLoader puts right after the last monetary balance.
 */
class FillUpAdapterDelegate(private val onPaymentClick: () -> Unit) : AdapterDelegate<List<Any>>() {
    /**
     * Every BalanceDetailImpl entry in the list is drawn as this button row, whatever the detail
     * holds.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean = items[position] is BalanceDetailImpl

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.item_balancedetails_fill_up)
        // Only the button takes the tap; the rest of the row is left without a listener.
        view.findViewById<View>(R.id.btnFillUpBalance).setOnClickListener { onPaymentClick() }
        return object : RecyclerView.ViewHolder(view) {}
    }

    /**
     * The row has nothing per item, so binding leaves it as created.
     */
    override fun onBindViewHolder(items: List<Any>, position: Int, viewHolder: RecyclerView.ViewHolder,
                                  payloads: List<Any>) {
    }
}
