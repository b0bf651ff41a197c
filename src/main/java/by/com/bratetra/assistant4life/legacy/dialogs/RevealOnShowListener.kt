/*
 * Plays the promo dialog's opening animation once it is shown, then hands off to animateContentIn.
 * On Lollipop and later it grows a circular reveal of dialogLayout from the given centre. Earlier
 * versions fade that container in. Both take 500 ms and report their end through RevealEndListener
 * or FadeEndListener, which read fragment and view back from this object.
 */
package by.com.bratetra.assistant4life.legacy.dialogs

import android.content.DialogInterface
import android.graphics.Point
import android.os.Build
import android.view.View
import android.view.ViewAnimationUtils
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.DecelerateInterpolator

import androidx.constraintlayout.widget.ConstraintLayout

import by.com.bratetra.assistant4life.ViewIds

internal class RevealOnShowListener(
    val fragment: PromoDialogFragment,
    val view: View,
    private val centerX: Int,
    private val centerY: Int,
    private val screenSize: Point
) : DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface) {
        // createCircularReveal exists only from API 21, hence the version split.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val drawerContent = view.findViewById<ConstraintLayout>(ViewIds.dialogLayout)

            // reveal radius covers the larger screen dimension
            val fx = ViewAnimationUtils.createCircularReveal(
                drawerContent,
                centerX,
                centerY - fragment.getStatusBarHeight(),
                0f,
                if (screenSize.x < screenSize.y) screenSize.y.toFloat() else screenSize.x.toFloat()
            )
            fx.duration = 500
            fx.interpolator = AccelerateInterpolator()
            fx.addListener(RevealEndListener(this))
            fx.start()
        } else {
            val drawerContent = view.findViewById<ConstraintLayout>(ViewIds.dialogLayout)
            drawerContent.alpha = 0f
            val fadeAnim = AlphaAnimation(0f, 1f)
            fadeAnim.duration = 500
            fadeAnim.interpolator = DecelerateInterpolator()
            fadeAnim.setAnimationListener(FadeEndListener(this))
            view.findViewById<ConstraintLayout>(ViewIds.dialogLayout).startAnimation(fadeAnim)
        }
    }
}
