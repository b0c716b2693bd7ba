package org.jallavex.peaky.notification.enums

/**
 * Selects which expanded style a notification uses.
 */
internal enum class BigStyleType { BIG_TEXT, BIG_PICTURE }
