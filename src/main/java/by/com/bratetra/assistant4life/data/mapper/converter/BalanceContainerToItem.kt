/*
 * Maps one balance detail container to an item built from its serviceNameRu and from its service
 * data's end time and status. The resulting entity is compared and hashed by title alone, so items
 * sharing a title act as one key in hash-based collections.
 */
package by.com.bratetra.assistant4life.data.mapper.converter

import by.com.bratetra.assistant4life.convert.BaseConverter
import by.com.bratetra.assistant4life.data.retrofit.entity.balancedetails.BalanceDetailResponse
import by.com.bratetra.assistant4life.data.retrofit.entity.balancedetails.BalanceDetailResponse.BalanceDetailContainer
import by.com.bratetra.assistant4life.domain.model.balancedetails.Item

class BalanceContainerToItem : BaseConverter<BalanceDetailContainer, Item>(
    BalanceDetailContainer::class.java,
    Item::class.java
) {

    /**
     * Converts [BalanceDetailResponse.BalanceDetailContainer] instance.
     *
     * @return [Item] instance with same parameters
     */
    override fun convert(inputValue: BalanceDetailContainer): ItemEntity {
        return ItemEntity(
            inputValue.serviceNameRu, inputValue.serviceData.endTime,
            inputValue.serviceData.status
        )
    }


    /**
     * As an inner class, every instance keeps a reference to the converter that created it.
     * endTime is the only nullable property.
     */
    inner class ItemEntity(override val title: String, override val endTime: String?,
                           override val status: String) :
        Item {

        /**
         * Two entities are equal only when both are exactly this class and have the same title.
         * End time and status are ignored, so two containers with one title count as a single map
         * key.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (ItemEntity::class.java != other?.javaClass) {
                return false
            }

            val title1 = (other as ItemEntity).title

            if (title != title1) {
                return false
            }


            return true
        }

        /**
         * Hashes the title only, which keeps hashCode consistent with equals.
         */
        override fun hashCode(): Int {
            var result: Int = title.hashCode()
            return result
        }
    }
}
