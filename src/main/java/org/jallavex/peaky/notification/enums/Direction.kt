/*
 * Text directions; NotificationMeta parses these by exact name and defaults to RTL.
 */
package org.jallavex.peaky.notification.enums

enum class Direction { LTR, RTL }
