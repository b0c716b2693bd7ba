/*
 * Labels three intent kinds: delete, click and action.
 */
package org.jallavex.peaky.notification.enums

enum class IntentType { DELETE, CLICK, ACTION }
