/*
 * Small helpers for View visibility, toasts, ScrollView scrolling and HTML text, plus
 * plain-function aliases such as showView, hideView, showMessage and toast. All HTML text goes
 * through fromHtml in compact mode.
 */
package app.exam.view.util

import android.content.Context
import android.text.Spanned
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.core.text.HtmlCompat

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    // GONE also removes the view from layout, unlike INVISIBLE.
    visibility = View.GONE
}

fun showView(view: View) = view.show()

fun hideView(view: View) = view.hide()

// Dims the view; it stays clickable so that its listener can still tell the user why
fun View.disable() {
    alpha = 0.5f
}

fun toast(context: Context, message: String) = Toast.makeText(context, message, Toast.LENGTH_SHORT).show()

fun Context.showToast(message: String) = toast(this, message)

fun showMessage(context: Context, message: String) = toast(context, message)

fun alert(context: Context, message: String) = Toast.makeText(context, message, Toast.LENGTH_LONG).show()

fun ScrollView.scrollToView(view: View) {
    // Posting waits for pending layout so that top is set; top is measured from the view's own
    // parent.
    post { smoothScrollTo(0, view.top) }
}

fun fromHtml(html: String): Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)

fun TextView.setFormattedText(html: String) {
    text = fromHtml(html)
}
