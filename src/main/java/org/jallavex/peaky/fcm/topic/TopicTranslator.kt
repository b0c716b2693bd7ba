/*
 * Converts key/value pairs to FCM topic names of the form key%value and parses them back,
 * rejecting keys or values with characters outside the allowed pattern.
 */
package org.jallavex.peaky.fcm.topic

import android.nfc.FormatException

internal class TopicTranslator {

    private val keyRegex = KEY_PATTERN.toRegex()
    private val valueRegex = VALUE_PATTERN.toRegex()
    private val topicRegex = FCM_TOPIC_PATTERN.toRegex()

    fun toFcmTopic(keyValue: Pair<String, String>): String {
        if (!keyRegex.matches(keyValue.first)) {
            throw FormatException(
                "topic key format is not supported, ${keyValue.first} " +
                    "should follow this pattern: $KEY_PATTERN"
            )
        }
        if (!valueRegex.matches(keyValue.second)) {
            throw FormatException(
                "topic value format is not supported, ${keyValue.second} " +
                    "should follow this pattern: $VALUE_PATTERN"
            )
        }
        // For example, ("lang", "en") becomes "lang%en"; % is not an allowed character, so parsing
        // can split on it.
        return "${keyValue.first}%${keyValue.second}"
    }

    fun toFcmTopics(map: Map<String, String>): List<String> {
        return map.map { toFcmTopic(it.key to it.value) }
    }

    // A topic of the form "key%value" yields key and value; a topic without a value yields null
    fun fromFcmTopic(fcmTopic: String): Pair<String, String>? {
        val result = topicRegex.matchEntire(fcmTopic)
            ?.groupValues
            ?.drop(1)
            ?.filter { it.isNotEmpty() }
        // After dropping the whole match and empty groups, "lang%en" leaves [lang, %en, en], so
        // first and last are key and value; "lang" leaves only [lang].
        return if (null != result && result.size > 1) {
            Pair(result.first(), result.last())
        } else {
            null
        }
    }

    fun fromFcmTopics(topics: List<String>): Map<String, String> {
        // Unparseable topics are skipped; a repeated key keeps its last value.
        return topics.mapNotNull { fromFcmTopic(it) }.toMap()
    }

    companion object {
        const val KEY_PATTERN = "[a-zA-Z0-9-_]+"
        const val VALUE_PATTERN = "[a-zA-Z0-9-_]+"
        const val FCM_TOPIC_PATTERN = "($KEY_PATTERN)(%($VALUE_PATTERN))?"
    }
}
