/*
 * Extension helpers for Android code: typed intent extras that work across API levels, lazy
 * readers for fragment arguments and activity intent extras, size conversion using densities from
 * JallavexCore, resource lookup through the application context, keyboard control, span setting,
 * one-shot LiveData observation and repeated back-stack popping. The lazy readers read their
 * bundle or intent only on first access, so arguments must already be set by then. The resource
 * helpers resolve against JallavexCore's application, so it must be available before they are
 * called.
 */
package org.jallavex.spreaded.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.os.ResultReceiver
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import com.google.android.material.color.MaterialColors
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.jallavex.spreaded.utils.JallavexCore.activity
import org.jallavex.spreaded.utils.JallavexCore.application
import org.jallavex.spreaded.utils.JallavexCore.density
import org.jallavex.spreaded.utils.JallavexCore.scaledDensity
import java.io.Serializable

/**
 * Bound to the main looper, so anything posted through it runs on the UI thread; post uses it by
 * default.
 */
val uiHandler = Handler(Looper.getMainLooper())

/**
 * On API 33 and up, the typed overload returns null for a value of another class; older versions
 * use the deprecated untyped call, with T inferred from the call site.
 */
internal inline fun <reified T : Parcelable> Intent.getParcelable(name: String): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelableExtra(name, T::class.java)
    else @Suppress("DEPRECATION") getParcelableExtra(name)
}

internal inline fun <reified T : Serializable> Intent.getSerializable(name: String): T? {
    // On older versions the result is cast with as?, so a value of another type gives null instead
    // of throwing.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getSerializableExtra(name, T::class.java)
    else @Suppress("DEPRECATION") getSerializableExtra(name) as? T
}

fun post(action: Runnable, handler: Handler = uiHandler, delay: Long = 0) {
    // A delay of zero or less queues the action at once; a delay of 500 waits 500 ms.
    if (delay <= 0) handler.post(action)
    else handler.postDelayed(action, delay)
}

//---general android---:
internal inline fun <reified T : Parcelable> Intent.getParcelableCompat(key: String): T? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelableExtra(key, T::class.java)
else @Suppress("DEPRECATION") getParcelableExtra(key)

/**
 * Assumes the field sits one level below a TextInputLayout, with an intermediate parent between
 * them, and throws on any other layout.
 */
val TextInputEditText.parentInputLayout: TextInputLayout get() = parent.parent as TextInputLayout

fun View.setEnabledRecursive(enabled: Boolean) {
    this.isEnabled = enabled
    // Recurses depth-first, so every descendant gets the same state, not only direct children.
    if (this is ViewGroup) children.forEach { child -> child.setEnabledRecursive(enabled) }
}

fun Context.isAppInstalled(packageName: String) = try {
    packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
    true
} catch (e: PackageManager.NameNotFoundException) {
    false
}

/**
 * The parent must be a ViewGroup; a detached view makes the cast throw.
 */
fun View.detachFromParent() {
    (parent as ViewGroup).removeView(this)
}

fun <T> Fragment.injectSerializable(key: String) = lazy {
    // Throws if arguments are still null when first read; the cast to T is unchecked.
    arguments!!.getSerializable(key) as T
}

/**
 * Throws when the key is missing or holds a value that is not a T, because as? gives null and !!
 * then fails.
 */
fun <T : Parcelable?> Fragment.requireParcelable(key: String) = lazy {
    (arguments!!.getParcelable<Parcelable>(key) as? T)!!
}

fun <T : Parcelable?> Fragment.injectParcelable(key: String) = lazy {
    arguments?.getParcelable<T>(key)
}

fun Fragment.injectBoolean(key: String, defValue: Boolean = false) = lazy {
    // Falls back to defValue both when there is no bundle and when the key is absent.
    arguments?.getBoolean(key, defValue) ?: defValue
}

fun Fragment.injectString(key: String, defValue: String = "") = lazy {
    arguments?.getString(key, defValue) ?: defValue
}

/**
 * Replaces any existing arguments bundle and returns the fragment for chaining.
 */
fun Fragment.setArguments(vararg pairs: Pair<String, Any?>) = apply { arguments = bundleOf(*pairs) }

fun Activity.injectBoolean(key: String, defValue: Boolean = false) = lazy {
    intent.getBooleanExtra(key, defValue)
}

fun <T>  Activity.injectSerializable(key: String, defValue: T? = null) = lazy {
    // A missing or mismatched extra falls back to defValue, and throws if defValue is also null.
    intent.getSerializableExtra(key) as? T ?: defValue!!
}

fun <T : Parcelable> Activity.injectParcelable(key: String, def: T? = null) = lazy {
    intent.getParcelableExtra<T>(key) ?: def
}

fun Activity.injectString(key: String, defValue: String = "") = lazy {
    intent.getStringExtra(key) ?: defValue
}

val Context.extractActivity: Activity
    get() = extractActivityOrNull
        ?: throw IllegalArgumentException("Unable to extract activity from $this")

val Context.extractActivityOrNull: Activity?
    get() = when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.extractActivityOrNull
        else -> null
    }

/**
 * Truncates before scaling: with density 2, 1.5.dp is 1 times 2 = 2, while 1.5.dpF is 3.0.
 */
val Number.dp get() = (density * this.toInt()).toInt()
val Number.dpF get() = density * this.toFloat()
val Number.sp get() = scaledDensity * this.toFloat()

inline fun EditText.makeClickable(clickable: Boolean) {
    // Passing true stops taps from focusing the field for typing and disables long press, so it
    // acts like a button.
    isFocusableInTouchMode = !clickable
    isLongClickable = !clickable
}

fun View.showKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Focus is requested first so the soft input has a target view.
    requestFocus()
    inputMethodManager.toggleSoftInputFromWindow(applicationWindowToken, InputMethodManager.SHOW_IMPLICIT, 0)
}

fun View?.hideKeyboard(resultReceiver: ResultReceiver? = null) {
    if (this == null) {
        return //exit early
    }
    clearFocus()
    val imm: InputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0, resultReceiver)
    // Below API 28 it also hides through the input method token.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
        imm.hideSoftInputFromInputMethod(windowToken, 0)
    }
}

val Int.resolveColor get() = ContextCompat.getColor(application, this)
val Int.resolveDrawable: Drawable? get() = ContextCompat.getDrawable(application, this)
val Int.resolveStringArray get() = application.resources.getStringArray(this)
/**
 * Prefers the current activity so themed attributes resolve, and falls back to the application; an
 * unresolved attribute gives gray.
 */
val Int.attrColor: Int get() = MaterialColors.getColor(activity ?: application, this, Color.GRAY)

val Int.resolveString: String get() = application.getString(this)
fun Int.resolveString(vararg args: Any) = application.getString(this, *args)
val Int.toResourceUri: Uri get() = Uri.parse("android.resource://${application.packageName}/" + this)

fun CharSequence.spanned(vararg spans: Any): Spanned {
    val spannable = SpannableString.valueOf(this)
    // Each span covers the whole text; INCLUSIVE_EXCLUSIVE extends it over text inserted at the
    // start but not at the end.
    for (span in spans) spannable.setSpan(span, 0, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    return spannable
}

//#region====Livedata====
fun <T> LiveData<T>.observeAndDetachOnChange(lifecycleOwner: LifecycleOwner, onChange: (T) -> Unit) {
    val observer = object : Observer<T> {
        override fun onChanged(value: T) {
            // Removed before onChange runs, so it fires at most once even if onChange posts a new
            // value.
            removeObserver(this)
            onChange(value)
        }
    }
    observe(lifecycleOwner, observer)
}
//#endregion

//#region====NavController====
/**
 * Keeps popping the back stack to [destination] until nothing more can be popped, and tells
 * whether anything was popped.
 */
tailrec fun NavController.popBackStackAllInstances(
    @IdRes destination: Int,
    inclusive: Boolean,
    poppedAny: Boolean = false
): Boolean {
    val popped = popBackStack(destination, inclusive)

    // Stops at the first failed pop; the result is true if even one earlier call popped.
    return if (!popped) poppedAny
    else popBackStackAllInstances(destination, inclusive, true)
}
//#endregion
