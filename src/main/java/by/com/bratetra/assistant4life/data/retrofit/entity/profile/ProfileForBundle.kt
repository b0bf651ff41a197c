/*
 * Holds a bundle's tariff, which carries only its name.
 */
package by.com.bratetra.assistant4life.data.retrofit.entity.profile

data class ProfileForBundle(
    val tariff: Tariff
) {

    inner class Tariff(
        val name: String
    )

}
