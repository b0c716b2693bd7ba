package org.jallavex.peaky.notification.enums

/**
 * Distinguishes delete, click and extra action intents of a notification.
 */
internal enum class IntentType { DELETE, CLICK, ACTION }
