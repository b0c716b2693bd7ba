/*
 * Identifies the running app variant; JBarCenter uses routeTag to build navigation URIs.
 */
package com.sydelio.jbar_base.center

enum class App(val type: Int, val routeTag: String) {
    Client(0, "client"),
    Driver(1, "driver")
}
