/*
 * Holds a drawer entry's title with its passive and active drawables.
 */
package by.com.bratetra.assistant4life.legacy.models

import android.graphics.drawable.Drawable

data class DrawerItem(var title: String = "", var passive: Drawable, var active:Drawable)
