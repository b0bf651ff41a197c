/*
 * Shows Msisdn rows of a mixed balance-details list. The adapter asks isForViewType which delegate
 * owns a row, has onCreateViewHolder inflate the layout, and then calls onBindViewHolder to copy
 * the number into the holder's text view.
 */
package by.com.bratetra.assistant4life.balancedetails.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import by.com.bratetra.assistant4life.R
import by.com.bratetra.assistant4life.domain.model.balancedetails.Msisdn
import by.com.bratetra.assistant4life.inflate

class MsisdnAdapterDelegate : AdapterDelegate<List<Any>>() {
    /**
     * Claims only positions that hold a Msisdn, so the casts in onBindViewHolder match.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean = items[position] is Msisdn

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        MsisdnViewHolder(parent.inflate(R.layout.item_balancedetails_msisdn))

    /**
     * Ignores payloads: each bind rewrites the whole text.
     */
    override fun onBindViewHolder(items: List<Any>, position: Int, viewHolder: RecyclerView.ViewHolder,
                                  payloads: List<Any>) {
        (viewHolder as MsisdnViewHolder).msisdn.text = (items[position] as Msisdn).msisdn
    }

    private class MsisdnViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looked up once per holder, not on every bind.
         */
        val msisdn: TextView = view.findViewById(R.id.msisdn)
    }
}
