/*
 * Click handler that finishes the bound activity, whichever button or dialog triggers it.
 */
package by.com.bratetra.assistant4life.legacy.activities

import android.content.DialogInterface

internal class ExitClickListener2(internal val activity: LifeDrawerActivity) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.finish()
    }
}
