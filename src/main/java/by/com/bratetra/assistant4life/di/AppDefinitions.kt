/*
 * Registers app-wide singletons: the JSON mapper, the resource manager, the account manager, and
 * three named values for the device check, device identifier and package name.
 */
package by.com.bratetra.assistant4life.di

import by.com.bratetra.assistant4life.resources.ResourceManager
import com.google.gson.Gson
import org.koin.dsl.context.ModuleDefinition

object AppDefinitions {

    fun define(scope: ModuleDefinition) {
        with(scope) {
            single<Gson>(definition = GsonFactory)
            single<ResourceManager>(definition = ContextStoreFactory(this))
            single(definition = AccountManagerProvider(this))
            // The names matter because DEVICE_ID and PACKAGE_NAME are both Strings and could not
            // be told apart by type; callers must use the same string, e.g. get("DEVICE_ID").
            single("IS_GOOD_DEVICE", definition = IsGoodDeviceDefinition)
            single("DEVICE_ID", definition = DeviceIdProvider)
            single("PACKAGE_NAME", definition = PackageNameProvider(this))
        }
    }

}
