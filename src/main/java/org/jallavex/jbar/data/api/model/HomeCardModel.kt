/*
 * Holds one home card's id, icon, title, tint and lighterTint as mutable strings.
 */
package org.jallavex.jbar.data.api.model

data class HomeCardModel(var id: String, var icon: String, var title: String, var tint: String,
                           var lighterTint : String) {
}
