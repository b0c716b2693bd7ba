/*
 * Declares AuthRejectedDialog as a class with no members or behavior.
 */
package org.jallavex.jbar.ui.dialog

class AuthRejectedDialog
