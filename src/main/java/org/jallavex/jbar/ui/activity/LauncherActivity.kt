/*
 * A routing-only entry screen with no layout. It opens HomeActivity when the user view model
 * reports authentication and AuthActivity otherwise. It then finishes itself so it does not stay
 * on the back stack.
 */
package org.jallavex.jbar.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.sydelio.jbar_base.JBarBaseActivity
import com.sydelio.jbar_base.ui.activity.AuthActivity
import com.sydelio.jbar_base.ui.viewmodel.UserViewModel

class LauncherActivity : JBarBaseActivity() {

    private val userViewModel: UserViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (userViewModel.isAuthenticated) {
            startActivity(Intent(this@LauncherActivity, HomeActivity::class.java))
        } else {
            startActivity(Intent(this@LauncherActivity, AuthActivity::class.java))
        }
        finish()
    }
}
