// Stand-in for Koin 1.0.x KoinJavaComponent, the Java callers' lookup (library not served by any registry).
package org.koin.java.standalone

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.standalone.StandAloneContext

object KoinJavaComponent {

    @JvmStatic
    @JvmOverloads
    fun <T : Any> get(clazz: Class<T>, name: String = ""): T =
        StandAloneContext.koinContext.instanceRegistry.resolve(
            InstanceRequest(name, clazz.kotlin, null, emptyParameterDefinition())
        )

    @JvmStatic
    @JvmOverloads
    fun <T : Any> inject(clazz: Class<T>, name: String = ""): Lazy<T> = lazy { get(clazz, name) }
}
