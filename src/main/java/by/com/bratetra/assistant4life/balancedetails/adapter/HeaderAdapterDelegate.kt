package by.com.bratetra.assistant4life.balancedetails.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import by.com.bratetra.assistant4life.R
import by.com.bratetra.assistant4life.domain.model.balancedetails.Category
import by.com.bratetra.assistant4life.inflate

/**
 * Category.GPRS is not a heading in the list: BalanceResponseToDetails puts it at the top of every
 * service's block (and at the end of the internet block), where it is drawn as a divider.
 */
class HeaderAdapterDelegate : AdapterDelegate<List<Any>>() {
    override fun isForViewType(items: List<Any>, position: Int): Boolean = items[position] === Category.GPRS

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(parent.inflate(R.layout.item_balancedetails_header)) {}

    override fun onBindViewHolder(items: List<Any>, position: Int, viewHolder: RecyclerView.ViewHolder,
                                  payloads: List<Any>) {
    }
}
