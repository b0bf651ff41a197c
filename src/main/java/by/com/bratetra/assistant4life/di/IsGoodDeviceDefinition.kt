/*
 * Reports the device as good when the build manufacturer differs from one fixed value; the
 * comparison is exact and case-sensitive.
 */
package by.com.bratetra.assistant4life.di

import android.os.Build
import org.koin.core.parameter.ParameterList

internal object IsGoodDeviceDefinition :
    (ParameterList) -> Boolean {

    private fun isNotHuawei(it: ParameterList): Boolean {
        return Build.MANUFACTURER != "HUAWEI"
    }

    override fun invoke(it: ParameterList): Boolean {
        return isNotHuawei(it)
    }
}
