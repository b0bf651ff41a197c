/*
 * Passes the loaded credentials list to the activity's account chooser. The list is asserted
 * non-null, so a null emission throws.
 */
package by.com.bratetra.assistant4life.view.authorization

import androidx.lifecycle.Observer
import by.com.bratetra.assistant4life.domain.model.account.Credentials

internal class CredentialsListObserver(private val host: ObserveCredentialsCoroutine) :
    Observer<List<Credentials>> {

    override fun onChanged(list: List<Credentials>?) {

        host.activity.showAccountChooser(list!!)
    }
}
