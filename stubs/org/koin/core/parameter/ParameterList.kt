// Stand-in for Koin 1.0.x ParameterList / ParameterDefinition / emptyParameterDefinition (library not served by any registry).
package org.koin.core.parameter

/** The values handed to a definition when it is resolved. */
class ParameterList(vararg val values: Any?)

typealias ParameterDefinition = () -> ParameterList

fun emptyParameterDefinition(): ParameterDefinition = { ParameterList() }
