/*
 * Runs the app's balance converters under Robolectric against JSON shaped like the server's and
 * checks the domain objects they build. Before each test the converters are registered with a
 * ResourceManager over the Robolectric application. The helpers row and container build infotable
 * rows and service containers as text. Gson parses that text into the response entities, and
 * ConverterRegistry.convert2 turns them into domain models whose kind, order and fields the tests
 * compare.
 */
package by.com.bratetra.assistant4life.data.mapper.converter

import by.com.bratetra.assistant4life.convert.ConverterRegistry
import by.com.bratetra.assistant4life.convert.MapperRegistry
import by.com.bratetra.assistant4life.data.retrofit.entity.Balance
import by.com.bratetra.assistant4life.data.retrofit.entity.balancedetails.BalanceDetailResponse
import by.com.bratetra.assistant4life.domain.model.TariffBalance
import by.com.bratetra.assistant4life.domain.model.balancedetails.Category
import by.com.bratetra.assistant4life.domain.model.balancedetails.Item
import by.com.bratetra.assistant4life.domain.model.balancedetails.MonetaryBalance
import by.com.bratetra.assistant4life.domain.model.balancedetails.SubItem
import by.com.bratetra.assistant4life.resources.ResourceManager
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The balance converters as the app registers them, fed with the server's JSON. */
@RunWith(RobolectricTestRunner::class)
class BalanceConvertersTest {

    /**
     * Registration runs before every test because each Robolectric test gets a new application,
     * and the converters are given a ResourceManager over that application.
     */
    @Before
    fun register() = MapperRegistry.registerConverters(ResourceManager(RuntimeEnvironment.getApplication()))

    /**
     * Builds one infotable row as JSON. omCode is "C_" plus the label, value is "5" in every row
     * and the end date is fixed, so tests can check code, description and date directly. typeBal
     * defaults to "limit"; passing "unlim" exercises the unlimited case.
     */
    private fun row(group: String, pocket: String, label: String, typeBal: String = "limit") =
        """{"label":"$label","omCode":"C_$label","pocketLabel":"$pocket","typeBal":"$typeBal","value":"5",
           "group":"$group","END_DATE_FORMATTED":"01.01.2030"}"""

    /**
     * Wraps the rows into one service container named by serviceNameRu. joinToString's default ",
     * " separator keeps the rows a valid JSON array.
     */
    private fun container(name: String, vararg rows: String) =
        """{"infotable":[${rows.joinToString()}],"serviceNameRu":"$name","serviceData":{"endTime":null,"status":"active"}}"""

    @Test
    fun detailsPutMoneyFirstThenTheInternetServiceThenTheOthersWithCategoryHeadings() {
        // Four containers: "Смарт" with SMS, GPRS and MOC rows in that order, two separate "Инет"
        // containers with one GPRS row and one MOC row, and "Смс" with a single SMS row.
        val json = """{"monetaryBalances":[{"icon":"main","name":"Основной","value":"1,00"}],"balances":[
            ${container("Смарт", row("SMS", "Sms", "sms"), row("GPRS", "Traffic", "mb"), row("MOC", "Voice", "min"))},
            ${container("Инет", row("GPRS", "Traffic", "mb1"))},
            ${container("Инет", row("MOC", "Voice", "min1"))},
            ${container("Смс", row("SMS", "Sms", "sms2"))}]}"""
        // Passing ArrayList's class as the target selects the conversion that flattens the whole
        // response into one list of mixed row objects.
        val details = ConverterRegistry.convert2(Gson().fromJson(json, BalanceDetailResponse::class.java), ArrayList<Any>().javaClass)
        // Maps each element to a token: M:, I: and S: prefixes for money, service item and
        // sub-item, and the bare name for a category heading. Any other type fails the cast.
        val tokens = details.map {
            when (it) {
                is MonetaryBalance -> "M:" + it.name
                is Item -> "I:" + it.title
                is SubItem -> "S:" + it.title
                else -> (it as Category).name
            }
        }
        // The money row comes first, then "Инет", then the other services. The two "Инет"
        // containers appear under one item. Inside "Смарт" the headings come as GPRS, MOC, SMS
        // even though its rows arrive with SMS first.
        assertEquals(listOf("M:Основной",
            "I:Инет", "GPRS", "S:mb1", "MOC", "S:min1", "GPRS",
            "I:Смарт", "GPRS", "S:mb", "MOC", "S:min", "SMS", "S:sms",
            "I:Смс", "GPRS", "S:sms2"), tokens)
    }

    @Test
    fun subItemsShowUnlimitedAndMapUnknownGroups() {
        // A single row converts straight to a SubItem. With typeBal "unlim", the description is
        // "Безлимит" instead of the row's value.
        val unlim = ConverterRegistry.convert2(Gson().fromJson(row("GPRS", "Traffic", "a", "unlim"),
            BalanceDetailResponse.InfoTable::class.java), SubItem::class.java)
        // "ROAMING" is not a known group, so the category becomes UNKNOWN, while the value "5" and
        // the code "C_b" pass through unchanged.
        val other = ConverterRegistry.convert2(Gson().fromJson(row("ROAMING", "Traffic", "b"),
            BalanceDetailResponse.InfoTable::class.java), SubItem::class.java)
        assertEquals(listOf("Безлимит", "GPRS", "01.01.2030"), listOf(unlim.description, unlim.category.name, unlim.endDate))
        assertEquals(listOf("5", "UNKNOWN", "C_b"), listOf(other.description, other.category.name, other.code))
    }

    @Test
    fun emptyOrPartialGroupsMapToUnknown() {
        // An empty group and "MO", which is only a prefix of "MOC", both map to UNKNOWN. Group
        // matching is therefore on the whole name.
        val groups = listOf("", "MO").map {
            ConverterRegistry.convert2(Gson().fromJson(row(it, "Voice", "c"),
                BalanceDetailResponse.InfoTable::class.java), SubItem::class.java).category.name
        }
        assertEquals(listOf("UNKNOWN", "UNKNOWN"), groups)
    }

    @Test
    fun tariffBalanceKeepsTheBundlesAndEmptiesAMissingStatus() {
        // The JSON has no status field, an empty nextTrigger, a stateTpRu text, and a balances map
        // with only a GPRS list.
        val json = """{"msisdn":"375291234567","balance":"25,40","tariffName":"Смарт","tariffCost":"12,90",
            "nextTrigger":"","stateTpRu":"Оплачен","balances":{"GPRS":[{"ruTitle":"Интернет","value":"6 ГБ"}]}}"""
        val balance = ConverterRegistry.convert2(Gson().fromJson(json, Balance::class.java), TariffBalance::class.java)
        // The missing status comes out as an empty string rather than null, and stateTpRu lands in
        // stateTp. The GPRS bundle keeps its title and value, and the absent SMS list stays null.
        assertEquals(listOf("", "Оплачен", "Интернет", "6 ГБ", null),
            listOf(balance.status, balance.stateTp, balance.balances.gprs!![0].title, balance.balances.gprs!![0].value,
                balance.balances.sms))
    }
}
