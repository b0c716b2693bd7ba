@file:JvmName("WebViewActivityKt")

package com.sydelio.jbar_base.ui.activity

/**
 * Intent extra keys read by WebViewActivity. Senders must use these same constants.
 */
const val ARG_TITLE = "title"

const val ARG_URL = "url"

const val ARG_CONTENT = "content"
