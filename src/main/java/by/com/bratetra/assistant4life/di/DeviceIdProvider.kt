/*
 * Uses the Firebase instance ID of this app installation as the device identifier string bound
 * under DEVICE_ID.
 */
package by.com.bratetra.assistant4life.di

import com.google.firebase.iid.FirebaseInstanceId
import org.koin.core.parameter.ParameterList

internal object DeviceIdProvider : (ParameterList) -> String {

    override fun invoke(it: ParameterList): String {
        return FirebaseInstanceId.getInstance().id
    }

}
