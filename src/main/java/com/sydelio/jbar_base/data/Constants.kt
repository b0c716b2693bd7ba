/*
 * Shared string keys for screen arguments, result passing and preference names, so the code that
 * writes a value and the code that reads it use the same spelling.
 */
package com.sydelio.jbar_base.data

/**
 * Tags
 */
const val ARG_QUERY = "q"
const val ARG_ITEM_ID = "item-id"
const val ARG_FAVORITE = "is-favorite"
const val ARG_SINGLE_SELECT = "single-select"
const val ARG_OBJECT = "obj"

/**
 * Result key, kept apart from the ARG_ keys used for inputs.
 */
const val KEY_RESULT_OBJECT = "result-obj"

const val KEY_TITLE = "title"
const val KEY_TITLE2 = "title2"
const val KEY_CITY = "city"
const val KEY_PROVINCE = "province"
const val KEY_PARENT = "parent"

const val ARG_ORIGIN_CITY = "origin-city"
const val ARG_DESTINATION_CITY = "destin-city"

/**
 * Preferences
 */

const val PREFERENCES_NAME_USER = "user"
const val PREFERENCES_NAME_FCM_TOKEN = "fcm-token"
const val PREFERENCES_NAME_PHONE_NUMBER = "phone-number"
/**
 * JBarWebservice reads this together with PREFERENCES_NAME_PHONE_NUMBER to build the Basic
 * Authorization header, and the key's presence alone enables that header.
 */
const val PREFERENCES_NAME_TOKEN = "token"
const val PREFERENCES_NAME_BASE_URL = "base-url"
