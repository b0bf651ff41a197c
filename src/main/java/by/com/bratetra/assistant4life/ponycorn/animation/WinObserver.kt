/*
 * Observes PonyWin results and fills the fragment's binding with an error screen or a prize
 * screen; a null result is only logged. The first result is also posted to the view model's win
 * LiveData if it is empty. Error results loop an error animation with fallback texts, while other
 * results build a prize view and set the win texts. They also report the prize and make the win
 * layout open LifeDrawerActivity.
 */
package by.com.bratetra.assistant4life.ponycorn.animation

import android.content.Intent
import android.graphics.Point
import android.text.Html
import android.util.Log
import android.util.Patterns
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer

import com.squareup.picasso.Picasso
import by.com.bratetra.assistant4life.R
import by.com.bratetra.assistant4life.dpToPx
import by.com.bratetra.assistant4life.legacy.AnalyticsHelper
import by.com.bratetra.assistant4life.legacy.activities.LifeDrawerActivity
import by.com.bratetra.assistant4life.ponycorn.models.PonyWin
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * size is read by ErrorAnimationLoadedListener to fit the error animation.
 */
internal class WinObserver<T>(val fragment: PonyLoveFragment, val size: Point) :
        Observer<PonyWin> {

    override fun onChanged(win: PonyWin?) {
        if (win == null) {
            Log.e("Moi", "empty win")
            return
        }
        if (fragment.viewModel.getWin().value == null) {
            // postValue delivers later on the main thread, so getWin().value stays null until
            // then.
            fragment.viewModel.getWin().postValue(win)
        }
        // Only the exact status string error takes the error path; any other status, including an
        // empty one, is treated as a win.
        if (win.status == "error") {
            fragment.hostCallback?.changeToolColor(2)
            fragment.binding.showLinesLayout = true
            fragment.binding.imagePonyError.also { view ->
                view.addLottieOnCompositionLoadedListener(
                        ErrorAnimationLoadedListener(view, this))
                // The listener is added before setAnimation, so it is in place when the
                // composition finishes loading.
                view.setAnimation("error_b.json")
            }
            fragment.binding.mainTextError.also { view ->
                view.text = if (win.mainText.isNotEmpty())
                    win.mainText else "Произошла ошибка"
            }
            fragment.binding.additionalTextError.also { view ->
                val defaultText = "Ой, что-то пошло не так." +
                        " Возвращайся чуть позже и попробуй еще!"
                view.text = if (win.prizeText.isNotEmpty())
                    win.prizeText else defaultText
            }
        } else {
            fragment.binding.showTextStart = true
            // A prize matching Patterns.WEB_URL is loaded as an image; anything else is shown as
            // text.
            if (Patterns.WEB_URL.matcher(win.prize).matches()) {
                val imageView = ImageView(fragment.activity)
                // The height is a fixed 100 dp converted by dpToPx, and the width wraps the image,
                // centred in prizeFrame.
                val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        100 .dpToPx().toInt(), Gravity.CENTER)
                fragment.binding.prizeFrame.addView(imageView, lp)
                Picasso.with(fragment.activity)
                        .load(win.prize)
                        .into(imageView)
            } else {
                val textView = TextView(fragment.activity)
                val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
                fragment.binding.prizeFrame.addView(textView, lp)
                textView.setTextColor(ContextCompat.getColor(fragment.activity!!,
                        R.color.colorWhiteP))
                // The one-argument setTextSize takes scaled pixels, so this is 24 sp.
                textView.setTextSize(24F)
                textView.typeface = ResourcesCompat.getFont(fragment.activity!!, R.font.g_semibold)
                textView.gravity = Gravity.CENTER
                textView.text = win.prize
            }
            // prizeText is parsed as HTML for display, while the click handler passes the raw
            // string on.
            val starAdditional = Html.fromHtml(win.prizeText)
            fragment.binding.mainTextWin.text = if (win.mainText.isNotEmpty())
                win.mainText else "Вы выиграли приз!"
            fragment.binding.additionalTextWin.text = starAdditional
            AnalyticsHelper.sendGAEventDefault(
                    "Подарки-Понидарки. Игра",
                    "Подарки-Понидарки",
                    "ponywin = ${win.prize}"
            )
            fragment.binding.winLayout.onClick {
                // The click may come after the fragment is detached, when activity!! would throw.
                if (fragment.isAdded) {
                    val acIntent = Intent(fragment.activity!!, LifeDrawerActivity::class.java)
                    acIntent.putExtra(LifeDrawerActivity.RESULT_GIFT_EXTRA, win.prizeText)
                    fragment.activity!!.startActivity(acIntent)
                    // Finishing the current activity leaves LifeDrawerActivity in its place.
                    fragment.activity!!.finish()
                }
            }
        }
    }
}
