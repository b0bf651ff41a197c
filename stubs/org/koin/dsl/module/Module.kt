// Stand-in for Koin 1.0.x module { } DSL (library not served by any registry).
package org.koin.dsl.module

import org.koin.dsl.context.ModuleDefinition

typealias Module = () -> ModuleDefinition

fun module(definition: ModuleDefinition.() -> Unit): Module = { ModuleDefinition().apply(definition) }
