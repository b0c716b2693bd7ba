package com.sydelio.jbar_base.ui.activity

import android.os.Bundle
import com.sydelio.jbar_base.JBarBaseActivity
import com.sydelio.jbar_base.R

/**
 * The sign-in screen: activity_auth hosts the auth_graph navigation (login, then verify), and the
 * verify screen opens the home activity and finishes this one.
 */
class AuthActivity : JBarBaseActivity() {

    // The user is signed out here already, so a forced logout has nowhere else to send them.
    override fun ignoreLogoutEvent(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth)
    }
}
