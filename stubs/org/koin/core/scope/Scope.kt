// Stand-in for Koin 1.0.x Scope (library not served by any registry); only passed along, never opened.
package org.koin.core.scope

class Scope(val id: String)
