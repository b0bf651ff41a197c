/*
 * Shows the ConnectedServices entry as a fixed row that calls onClick when tapped.
 */
package by.com.bratetra.assistant4life.balancedetails.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import by.com.bratetra.assistant4life.R
import by.com.bratetra.assistant4life.domain.model.balancedetails.ConnectedServices
import by.com.bratetra.assistant4life.inflate

/**
 * The last row of the list; a tap opens the connected services.
 */
class ConnectedServicesAdapterDelegate(private val onClick: () -> Unit) : AdapterDelegate<List<Any>>() {
    /**
     * Matches by type, so any ConnectedServices instance in the list gets this row.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean = items[position] is ConnectedServices

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.inflate(R.layout.item_balancedetails_connected_services)
        // The listener is set once per created view, since the row shows no per-item data and a
        // recycled view keeps the same action.
        view.setOnClickListener { onClick() }
        return object : RecyclerView.ViewHolder(view) {}
    }

    /**
     * Nothing to bind: the layout's content is static.
     */
    override fun onBindViewHolder(items: List<Any>, position: Int, viewHolder: RecyclerView.ViewHolder,
                                  payloads: List<Any>) {
    }
}
