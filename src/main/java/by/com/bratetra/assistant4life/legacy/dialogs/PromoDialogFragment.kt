/*
 * Builds a full-screen, transparent, undimmed promo dialog with text from an HTML string resource,
 * a close view that dismisses it and a save button that opens the link given to newInstance.
 * onCreateDialog gives a RevealOnShowListener the inflated view and screen size. When the dialog
 * shows, that listener plays a circular reveal or a fade, and its end listener calls
 * animateContentIn to bring in the content. The link reaches the click listener only through the
 * ARG_E argument.
 */
package by.com.bratetra.assistant4life.legacy.dialogs

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment

import by.com.bratetra.assistant4life.R
import by.com.bratetra.assistant4life.ViewIds

import com.airbnb.lottie.LottieAnimationView

class PromoDialogFragment : DialogFragment() {
    @SuppressLint("SetTextI18n")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws if the fragment is not attached, because the theme, layout and strings all need a
        // context.
        val context = context!!
        val dialog = Dialog(context, R.style.DialogTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Without dimming, and with MATCH_PARENT size and a transparent background below, the
        // window fills the screen with no dialog frame or darkened backdrop.
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window?.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window?.attributes = lp

        val inflater = LayoutInflater.from(context)
        val dialogView = inflater.inflate(R.layout.dialog_change_nickname, null)
        dialog.setContentView(dialogView)

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val close = dialogView.findViewById<AppCompatImageView>(ViewIds.back)

        close.setOnClickListener(DismissClickListener(dialog))
        
        val text = dialogView.findViewById<TextView>(ViewIds.promo_text)
        // FROM_HTML_MODE_COMPACT turns the markup into styled text and separates block elements
        // with single line breaks.
        text.text = HtmlCompat.fromHtml(context.getString(R.string.life_go_promo), HtmlCompat.FROM_HTML_MODE_COMPACT)


        val ok = dialogView.findViewById<AppCompatButton>(ViewIds.save)
        ok.setOnClickListener(OpenLinkClickListener(this, dialog))

        // The display is reached through the host activity, so it is null when no activity is
        // attached. getSize fills screen with width and height in pixels, for example 1080 x 1920.
        val display = activity?.windowManager?.defaultDisplay
        val screen = Point()

        if (display != null) {
            display.getSize(screen)
        } else {
            // fallback height when no display is available
            screen.y = 1920
        }

        val centerX = 0
        val centerY = 0

        // The reveal waits until the dialog is shown. The listener keeps this fragment and
        // dialogView so that its end callbacks can call animateContentIn.
        dialog.setOnShowListener(RevealOnShowListener(this, dialogView, centerX, centerY, screen))

        return dialog
    }

    /**
     * Sets the window to full screen and transparent again on each start, once the dialog exists.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    /**
     * getIdentifier returns 0 when the platform has no status_bar_height dimension, so the method
     * returns 0 instead of reading an invalid id.
     */
    internal fun getStatusBarHeight(): Int {
        val resources = resources
        val resId = resources.getIdentifier("status_bar_height", "dimen", "android")

        return if (resId > 0) {
            resources.getDimensionPixelSize(resId)
        } else {
            0
        }
    }

    /**
     * Slides dialogContent up and shows it. Then one 300 ms slide_in_left animation is shared by
     * the close view, the promo image and the Lottie view, and each of them is made visible.
     */
    internal fun animateContentIn(dialogView: View) {
        val anim = AnimationUtils.loadAnimation(context, R.anim.slide_bottom_up)
        dialogView.findViewById<ConstraintLayout>(ViewIds.dialogContent).startAnimation(anim)
        dialogView.findViewById<ConstraintLayout>(ViewIds.dialogContent).visibility = View.VISIBLE
        val secondFadeAnimation =  AnimationUtils.loadAnimation(context, R.anim.slide_in_left);
        secondFadeAnimation.setDuration(300);

        dialogView.findViewById<AppCompatImageView>(ViewIds.back).startAnimation(secondFadeAnimation);
        dialogView.findViewById<AppCompatImageView>(ViewIds.promo_image).startAnimation(secondFadeAnimation);
        dialogView.findViewById<LottieAnimationView>(ViewIds.image_pony_fill).startAnimation(secondFadeAnimation);
        dialogView.findViewById<AppCompatImageView>(ViewIds.back).visibility = View.VISIBLE;
        dialogView.findViewById<AppCompatImageView>(ViewIds.promo_image).visibility = View.VISIBLE;
        dialogView.findViewById<LottieAnimationView>(ViewIds.image_pony_fill).visibility = View.VISIBLE;

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * OpenLinkClickListener reads the same ARG_E key, so the two must match.
         */
        fun newInstance(str: String): PromoDialogFragment {
            val fragment = PromoDialogFragment()
            val args = Bundle()
            args.putString("ARG_E", str)
            fragment.arguments = args
            return fragment
        }
    }
}
