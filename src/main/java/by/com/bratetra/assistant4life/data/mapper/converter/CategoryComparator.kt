/*
 * Orders sub items by ascending category ordinal. Ordinals are non-negative, so the subtraction
 * cannot overflow.
 */
package by.com.bratetra.assistant4life.data.mapper.converter

import by.com.bratetra.assistant4life.domain.model.balancedetails.SubItem

internal object CategoryComparator : Comparator<SubItem> {
    override fun compare(o1: SubItem, o2: SubItem): Int {
        return o1.category.ordinal - o2.category.ordinal
    }
}
