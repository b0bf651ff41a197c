/*
 * Renders rules responses: status "error" shows a looping error animation with fixed texts. Any
 * other status shows rules.text as HTML and, when that text contains a web URL, makes a click open
 * the first URL in an app that handles ACTION_VIEW.
 */
package by.com.bratetra.assistant4life.ponycorn.animation

import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.text.Html
import androidx.lifecycle.Observer
import by.com.bratetra.assistant4life.ponycorn.models.PonyRules
import org.jetbrains.anko.sdk27.coroutines.onClick

internal class RulesObserver(private val fragment: RulesFragment) : Observer<PonyRules> {

    override fun onChanged(rules: PonyRules?) {
        fragment.binding.imageErrorHidden = false
        // A null value throws here through the non-null assertion.
        if(rules!!.status == "error") {
            val point = Point()
            val display = fragment.activity!!.windowManager.defaultDisplay
            display.getSize(point)
            fragment.binding.errorHidden = true
            fragment.binding.loadingHidden = false
            if(fragment.host != null && fragment.userVisible) {
                fragment.host!!.changeToolColor(2)
            }
            val view = fragment.binding.imagePonyError
            // Registered before setAnimation so the listener is in place when the composition
            // finishes loading.
            view.addLottieOnCompositionLoadedListener(RulesLottieListener(view, point))
            view.setAnimation("error_b.json")
            val mainText = fragment.binding.mainErrorText
            mainText.text = "Произошла ошибка"
            val additionalText = fragment.binding.additionalErrorText
            additionalText.text = "Ой, что-то пошло не так. Возвращайся чуть позже и попробуй еще!"
        } else {
            fragment.binding.loadingHidden = true
            fragment.binding.errorHidden = false
            val formatted = Html.fromHtml(rules.text)
            fragment.binding.rulesText.text = formatted
            // The raw text, tags included, is searched, so a URL present only in markup such as an
            // href still counts.
            val matcher = android.util.Patterns.WEB_URL.matcher(rules.text)
            if(matcher.find()) {
                fragment.binding.rulesText.onClick {
                    if(fragment.isAdded) {
                        // The first URL is matched again on every click rather than kept from the
                        // earlier match.
                        val pattern = android.util.Patterns.WEB_URL.matcher(rules.text)
                        if(pattern.find()) {
                            val url = pattern.group()
                            val uri = Uri.parse(url)
                            val intent = Intent(Intent.ACTION_VIEW, uri)
                            // Skipping startActivity when nothing resolves avoids
                            // ActivityNotFoundException.
                            if (intent.resolveActivity(fragment.activity!!.packageManager) != null) {
                                fragment.activity!!.startActivity(intent)
                            }
                        }
                    }
                }
            }
        }
    }
}
