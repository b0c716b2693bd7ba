/*
 * Carries six Firebase settings and can only be created through Builder, which ensures that every
 * one of them is present.
 */
package org.jallavex.peaky.fcm

public class FcmConfig private constructor(
    public val projectId: String,
    public val appId: String,
    public val apiKey: String,
    public val databaseUrl: String,
    public val storageBucket: String,
    public val serverKey: String
) {
    /**
     * Setters may be called in any order and repeated, with the last value winning; each returns
     * the builder for chaining.
     */
    public class Builder {
        /**
         * Null marks a setting not yet supplied.
         */
        private var projectId: String? = null
        private var appId: String? = null
        private var apiKey: String? = null
        private var databaseUrl: String? = null
        private var storageBucket: String? = null
        private var serverKey: String? = null

        public fun projectId(id: String): Builder {
            projectId = id
            return this
        }

        public fun appId(id: String): Builder {
            appId = id
            return this
        }

        public fun apiKey(key: String): Builder {
            apiKey = key
            return this
        }

        public fun databaseUrl(url: String): Builder {
            databaseUrl = url
            return this
        }

        public fun storageBucket(bucket: String): Builder {
            storageBucket = bucket
            return this
        }

        public fun serverKey(key: String): Builder {
            serverKey = key
            return this
        }

        /**
         * Fields are checked in declaration order, so the exception names the first unset one. For
         * example, with only projectId set, build fails reporting the app id.
         */
        public fun build(): FcmConfig = FcmConfig(
            projectId ?: throw IllegalArgumentException("Firebase project id is not set."),
            appId ?: throw IllegalArgumentException("Firebase app id is not set."),
            apiKey ?: throw IllegalArgumentException("Firebase api key is not set."),
            databaseUrl ?: throw IllegalArgumentException("Firebase database url is not set."),
            storageBucket ?: throw IllegalArgumentException("Firebase storage bucket is not set."),
            serverKey ?: throw IllegalArgumentException("Firebase server key is not set.")
        )
    }
}
