/*
 * Switches the drawer between its menu list and its account panel whenever the account checkbox
 * changes: checked shows the panel and hides the list, unchecked does the reverse.
 */
package by.com.bratetra.assistant4life.legacy.fragments

import android.view.View
import android.widget.CompoundButton
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import by.com.bratetra.assistant4life.ViewIds

internal class AccountSwitchListener(
    private val fragment: DrawerFragment
    ) : CompoundButton.OnCheckedChangeListener {

    /**
     * Views are looked up again on each change, so the fragment's view must exist at that moment,
     * since requireView throws otherwise.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            fragment.requireView().findViewById<RecyclerView>(ViewIds.rv_drawer_list).visibility = View.GONE
            fragment.requireView().findViewById<RelativeLayout>(ViewIds.acc_layout).visibility = View.VISIBLE

        } else {
            fragment.requireView().findViewById<RecyclerView>(ViewIds.rv_drawer_list).visibility = View.VISIBLE
            fragment.requireView().findViewById<RelativeLayout>(ViewIds.acc_layout).visibility = View.GONE
        }
    }
}
