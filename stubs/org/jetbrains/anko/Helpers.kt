// Stand-in for Anko 0.10.x longToast, windowManager, imageResource, backgroundColorResource (library not served by any registry).
package org.jetbrains.anko

import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat

fun Context.longToast(message: CharSequence): Toast =
    Toast.makeText(this, message, Toast.LENGTH_LONG).apply { show() }

val Context.windowManager: WindowManager
    get() = getSystemService(Context.WINDOW_SERVICE) as WindowManager

/**
 * Reading throws UnsupportedOperationException here, where Anko throws its AnkoException.
 */
var ImageView.imageResource: Int
    get() = throw UnsupportedOperationException("imageResource can only be set")
    set(value) = setImageResource(value)

var View.backgroundColorResource: Int
    get() = throw UnsupportedOperationException("backgroundColorResource can only be set")
    set(value) = setBackgroundColor(ContextCompat.getColor(context, value))
