/*
 * Maps an InfoTable row from the balance-details response to a SubItem. Its Category is picked
 * from the row's group, with UNKNOWN as the fallback. When typeBal is "unlim", the ResourceManager
 * supplies the localized unlimited label in place of the raw value.
 */
package by.com.bratetra.assistant4life.data.mapper.converter

import by.com.bratetra.assistant4life.R
import by.com.bratetra.assistant4life.convert.BaseConverter
import by.com.bratetra.assistant4life.data.retrofit.entity.balancedetails.BalanceDetailResponse.InfoTable
import by.com.bratetra.assistant4life.domain.model.balancedetails.Category
import by.com.bratetra.assistant4life.domain.model.balancedetails.SubItem
import by.com.bratetra.assistant4life.resources.ResourceManager

/**
 * Конвертер {@link InfoTable} - >{@link SubItem}.
 */
class SubItemConverter(private val resourceManager: ResourceManager) : BaseConverter<InfoTable, SubItem>(InfoTable::class.java, SubItem::class.java) {

    companion object {}

    override fun convert(inputValue: InfoTable): SubItemImpl {
        // contentToString renders the queue as a single string like "[A, B]", so the check below
        // matches a substring, not whole elements.
        val test = Category.elementsQueue.toTypedArray().contentToString()
        // Both checks must pass before Category.valueOf, which throws on names it does not know. A
        // group such as "XYZ" fails and becomes Category.UNKNOWN.
        return if (test.contains(inputValue.group) && Category.values().any { it.name == inputValue.group })
            SubItemImpl(inputValue.label,
                    if (inputValue.typeBal == "unlim") resourceManager.getString(R.string.unlim) else inputValue.value,
                    Category.valueOf(inputValue.group),
                    inputValue.omCode,
                    inputValue.endDate)
        else
            SubItemImpl(inputValue.label,
                    if (inputValue.typeBal == "unlim") resourceManager.getString(R.string.unlim) else inputValue.value,
                    Category.UNKNOWN,
                    inputValue.omCode,
                    inputValue.endDate)
    }

    /**
     * Inner class, so each instance keeps a reference to the converter that created it.
     */
    inner class SubItemImpl(override val title: String,
                            override val description: String,
                            override val category: Category,
                            override val code: String,
                            override val endDate: String) : SubItem
}
