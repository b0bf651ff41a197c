/*
 * Renders navigation drawer rows from a list of DrawerItem, showing a row's active icon when it is
 * at the selected position and its passive icon otherwise. The selection is kept in
 * selectedPosition and is set either by tapping a row or by calling selectByTitle. Both paths then
 * redraw every row with notifyDataSetChanged. A tap also passes the row's position and title to
 * the listener.
 */
package by.com.bratetra.assistant4life.legacy.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import by.com.bratetra.assistant4life.R
import by.com.bratetra.assistant4life.ViewIds
import by.com.bratetra.assistant4life.legacy.fragments.DrawerFragment
import by.com.bratetra.assistant4life.legacy.models.DrawerItem
import org.jetbrains.anko.sdk27.coroutines.onClick

class DrawerAdapter(private val data: List<DrawerItem>, private val listener: DrawerFragment.AccountActionListener?) : RecyclerView.Adapter<DrawerAdapter.DrawerViewHolder>() {
    /**
     * A value of -1 means no row is selected, so every row shows its passive icon.
     */
    private var selectedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DrawerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.nav_drawer_row, parent, false)
        return DrawerViewHolder(view)
    }

    override fun onBindViewHolder(holder: DrawerViewHolder, position: Int) {
        val current = data[position]

        holder.titleView.text = current.title
        if (position == selectedPosition) {
            holder.iconView.setImageDrawable(current.active)
        } else {
            holder.iconView.setImageDrawable(current.passive)
        }
        // Coroutine click handler from the UI helper library
        holder.itemView.onClick {
            // The position is captured when the row is bound, and redrawing the whole list
            // switches the previously selected row back to its passive icon.
            selectedPosition = position
            notifyDataSetChanged()
            listener!!.onEntryChosen(position, current.title)
        }
    }

    override fun getItemCount(): Int = data.size

    /**
     * The selection is cleared first, so a title that matches no item leaves no row selected and
     * every icon passive.
     */
    fun selectByTitle(pos: String) {
        selectedPosition = -1
        for (item in data) {
            if (item.title.equals(pos)) {
                selectedPosition = data.indexOf(item)
            }
        }
        notifyDataSetChanged()
    }

    inner class DrawerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(ViewIds.tv_title)
        val iconView: ImageView = itemView.findViewById(ViewIds.item_img)
    }
}
