// Stand-in for com.androidisland.ezpermission.EzPermission (the EzPermission runtime-permission
// library), which no registry serves. Only the members the project calls:
// EzPermission.with(context).permissions(..).request { granted, denied, permanentlyDenied -> }.
package com.androidisland.ezpermission

import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import java.util.concurrent.atomic.AtomicInteger

object EzPermission {

    fun with(context: Context): Request = Request(context)

    class Request internal constructor(private val context: Context) {
        private val permissions = LinkedHashSet<String>()

        fun permissions(vararg permissions: String): Request {
            this.permissions.addAll(permissions)
            return this
        }

        /**
         * Reports the context's grants. The missing permissions are asked for when the context is
         * (or wraps) an activity; otherwise they are reported as denied. A missing permission the
         * system will not ask for again (no rationale after a refusal) is permanently denied.
         */
        fun request(
            callback: (granted: Set<String>, denied: Set<String>, permanentlyDenied: Set<String>) -> Unit
        ) {
            val granted = permissions.filter { isGranted(it) }.toSet()
            val missing = permissions - granted
            val activity = context.findActivity()
            if (missing.isEmpty() || activity == null) {
                callback(granted, missing, emptySet())
                return
            }
            val key = "ezpermission_request_" + nextKey.incrementAndGet()
            var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
            launcher = activity.activityResultRegistry.register(
                key, ActivityResultContracts.RequestMultiplePermissions()
            ) { result ->
                launcher?.unregister()
                val nowGranted = granted + missing.filter { result[it] == true || isGranted(it) }
                val refused = permissions - nowGranted
                val permanentlyDenied = refused.filter {
                    !ActivityCompat.shouldShowRequestPermissionRationale(activity, it)
                }.toSet()
                callback(nowGranted, refused - permanentlyDenied, permanentlyDenied)
            }
            launcher.launch(missing.toTypedArray())
        }

        private fun isGranted(permission: String) =
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    private val nextKey = AtomicInteger()

    private fun Context.findActivity(): ComponentActivity? = when (this) {
        is ComponentActivity -> this
        is ContextWrapper -> baseContext?.findActivity()
        else -> null
    }
}
