/*
 * Enumerates two big-style kinds for a notification: text or picture.
 */
package org.jallavex.peaky.notification.enums

enum class BigStyleType { BIG_TEXT, BIG_PICTURE }
