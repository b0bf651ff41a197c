/*
 * Flattens a balance detail response into one display list. Monetary balances come first, then the
 * item chosen as internet with its sub items, then every other item with its sub items. Sub items
 * of equal items are merged and sorted by category ordinal. They are interleaved with category
 * entries popped from Category.elementsQueue, and Category.GPRS is placed at the start of each
 * block.
 */
package by.com.bratetra.assistant4life.data.mapper.converter

import by.com.bratetra.assistant4life.convert.BaseConverter
import by.com.bratetra.assistant4life.convert.ConverterRegistry
import by.com.bratetra.assistant4life.data.retrofit.entity.balancedetails.BalanceDetailResponse
import by.com.bratetra.assistant4life.domain.model.balancedetails.BalanceDetail
import by.com.bratetra.assistant4life.domain.model.balancedetails.Category
import by.com.bratetra.assistant4life.domain.model.balancedetails.Item
import by.com.bratetra.assistant4life.domain.model.balancedetails.SubItem
import java.util.ArrayList
import java.util.LinkedHashMap

class BalanceResponseToDetails : BaseConverter<BalanceDetailResponse,
        List<BalanceDetail>>(
    BalanceDetailResponse::class.java,
    ArrayList<BalanceDetail>().javaClass
) {

    /**
     * Converts [BalanceDetailResponse] instance.
     *
     * @return [BalanceDetail] list: monetary balances, then each [Item] followed by its sub items
     */
    override fun convert(balanceDetailResponse: BalanceDetailResponse): MutableList<BalanceDetail> {
        val balances = balanceDetailResponse.balances
        val balanceDetails = ArrayList<BalanceDetail>()
        // Keeps insertion order, so items appear in the order first seen, and equal items share
        // one entry.
        val subItemsMap = LinkedHashMap<Item, MutableList<SubItem>>()
        var internet: Item? = null
        balanceDetails.addAll(balanceDetailResponse.monetaryBalances)
        for (balanceContainer in balances) {
            val item: Item = ConverterRegistry.convert2(
                balanceContainer,
                Item::class.java
            )
            val firstOrNull = balanceContainer.infoTable.firstOrNull()
            // Only the first container whose first info row has a pocketLabel starting with "T"
            // becomes the internet item. Containers with an empty info table are never chosen.
            if (internet == null && firstOrNull != null && firstOrNull.pocketLabel.startsWith("T")) {
                internet = item
            }
            val subItems: List<SubItem> =
                balanceContainer.infoTable.map { infoTable ->
                    ConverterRegistry.convert2(
                        infoTable,
                        SubItem::class.java
                    )
                }
            // An item equal to an earlier key appends its sub items to that key's list rather than
            // adding a new entry.
            if (subItemsMap.containsKey(item)) {
                subItemsMap[item]!!.addAll(subItems)
            } else {
                val infoList = ArrayList<SubItem>()
                infoList.addAll(subItems)
                subItemsMap[item] = infoList
            }
        }
        for ((key, value) in subItemsMap) {
            // sortedWith returns a new list, so clearing and refilling the stored list is sound.
            // No key is added or removed while the map is iterated.
            val sortedWith = value.sortedWith(CategoryComparator)
            subItemsMap[key]?.clear()
            subItemsMap[key]?.addAll(sortedWith)
        }
        val categoryQueue = Category.elementsQueue
        val sorted = mutableListOf<BalanceDetail>()
        internet?.let {
            balanceDetails.add(it)
            // Not null, because the internet item was put into the map during the first loop.
            val subItems: MutableList<SubItem> = subItemsMap[it]!!
            // sort internet detail items
            for (subItem: SubItem in subItems) {
                // Sub items whose category is not in the queue are appended with no category entry
                // before them.
                if (!categoryQueue.contains(subItem.category)) {
                    sorted.add(subItem)
                    continue
                }
                // Terminates because the contains check guarantees the category is still in the
                // queue. Categories skipped here are popped for good.
                while (subItem.category !== categoryQueue.element()) {
                    categoryQueue.pop()
                }
                // The first match gets no category entry, because GPRS is prepended at index 0
                // later, while later matches insert their popped category first. Example with a
                // hypothetical queue X, A, B and sub items A1, A2, B1: A1 pops X and A; A2 fails
                // contains unless A is queued again; B1 adds B. The result is GPRS, A1, A2, B, B1.
                if (sorted.isNotEmpty()) {
                    val popCategory = categoryQueue.pop()
                    sorted.add(popCategory)
                } else {
                    categoryQueue.pop()
                }
                sorted.add(subItem)
            }
            sorted.add(0, Category.GPRS)
            // Only the internet block also ends with a GPRS entry.
            sorted.add(Category.GPRS)
            balanceDetails.addAll(sorted)
            // Removed so the loop below does not emit the internet item a second time.
            subItemsMap.remove(it)
        }
        // sort other detail items
        for ((key, value) in subItemsMap) {
            balanceDetails.add(key)
            val queue = Category.elementsQueue
            // sorted is reused for each item. Clearing it is sound because addAll below has
            // already copied the previous block into balanceDetails.
            sorted.clear()
            for (subItem: SubItem in value) {
                if (!queue.contains(subItem.category)) {
                    sorted.add(subItem)
                    continue
                }
                while (subItem.category !== queue.element()) {
                    queue.pop()
                }
                if (sorted.isNotEmpty()) {
                    val popCategory = queue.pop()
                    sorted.add(popCategory)
                } else {
                    queue.pop()
                }
                sorted.add(subItem)
            }
            sorted.add(0, Category.GPRS)
            balanceDetails.addAll(sorted)
        }
        return balanceDetails
    }

    companion object
}
