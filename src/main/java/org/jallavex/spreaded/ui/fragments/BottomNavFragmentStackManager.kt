/*
 * Keeps one back stack of fragments for each bottom-navigation item and shows the top of the
 * selected stack in a single container. switchStack runs at construction and on every item
 * selection; it either reshows an existing stack's top fragment or asks fragmentCreator for a
 * first one. appendFragment pushes onto the current stack. handleBackPress pops within a stack,
 * and once a stack is down to one fragment it falls back to the previously selected stack by
 * changing the navigation selection, which fires the listener and so switchStack. The stacks,
 * stackOrder and currentStackId are shared by all of these, and only the order and current id
 * survive a save and restore.
 */
package org.jallavex.spreaded.ui.fragments

import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.util.Stack
import org.jallavex.spreaded.utils.uiHandler

class BottomNavFragmentStackManager(
    private val activity: FragmentActivity,
    private val bottomnav: BottomNavigationView,
    private val fragmentContainerId: Int,

    /**
     * Creates the first fragment for a stack that has none yet.
     */
    private val fragmentCreator: (MenuItem) -> Fragment?,
) {
    private val TAG = "FragmentStackManager"

    private val stacks: MutableMap<Int, Stack<Fragment>> = mutableMapOf()

    /**
     * Simply maintains the order in which the stacks were selected.
     */
    private val stackOrder = Stack<Int>()

    /**
     * 0 = NONE
     * -1 = UNSET
     */
    private var currentStackId = -1

    init {
        // The listener is not set yet, so this call alone handles the initially selected item.
        switchStack(bottomnav.selectedItemId)

        bottomnav.setOnNavigationItemSelectedListener {
            switchStack(it.itemId)
        }

        activity
            .supportFragmentManager
            .registerFragmentLifecycleCallbacks(FragmentLifecycleCallback(), false)
    }

    /**
     * Ignores -1 and Menu.NONE, so neither becomes current or enters stackOrder. A valid id is
     * moved to the top, so each id appears at most once; for example, order [A,B] with A selected
     * becomes [B,A].
     */
    private fun setCurrentStackId(value: Int) {
        when (value) {
            -1, Menu.NONE -> return
            else -> {
                currentStackId = value

                stackOrder.remove(value)
                stackOrder.push(value)
            }
        }
    }

    fun onSaveState(outState: Bundle) {
        // Only ids are saved; the fragments held in stacks are not.
        outState.putSerializable("_sm_stack_order", stackOrder)
        outState.putInt("_sm_current_stack_id", currentStackId)
    }

    fun onRestoreState(state: Bundle) {
        // Held fragments are dropped, so each stack gets a fresh first fragment from
        // fragmentCreator the next time it is switched to.
        stacks.entries.forEach { it.value.clear() }
        (state.getSerializable("_sm_stack_order") as? List<Int>)
            ?.let {
                stackOrder.clear()
                stackOrder.addAll(it)
            }

        // Falls back to the current id when the key is absent.
        val stackId = state.getInt("_sm_current_stack_id", currentStackId)
        switchStack(stackId)
    }

    /**
     * Allows the fragments navigate backwards.
     *
     * @return [Boolean] which is `true` if the back button press was handled, `false` otherwise to let system handle.
     */
    fun handleBackPress(): Boolean {
        // Requires a stack for currentStackId; the !! throws if none exists, as when
        // currentStackId is still -1.
        val stack = stacks[currentStackId]!!
        val ft = activity.supportFragmentManager.beginTransaction()
        var nextStackId = currentStackId

        Log.d(TAG, "handleBackPress: StackSize: ${stack.size}")
        if (stack.size <= 1) {
            Log.d(TAG, "StacksOrders: ${stackOrder.size}")
            // When only one stack is in the order, nothing is popped and false leaves the back
            // press to the system; the empty transaction is still committed.
            if (stackOrder.size <= 1) {
                ft.commit()
                return false
            }

            // Drops the current id from the order and removes its last fragment, so that stack is
            // rebuilt on its next selection. For example, order [A,B] with B current gives
            // nextStackId A.
            stackOrder.pop()
            if (stack.isNotEmpty()) {
                ft.remove(stack.pop())
            }
            nextStackId = stackOrder.lastElement()
        } else {
            // Pops the top fragment and shows the one beneath it.
            ft.remove(stack.pop())
            ft.replace(fragmentContainerId, stack.lastElement())
        }
        ft.commit()
        // Posted to the UI handler; the resulting selection runs switchStack, which shows the
        // target stack's top fragment and makes it current.
        if (nextStackId != currentStackId) uiHandler.post { bottomnav.selectedItemId = nextStackId }
        return true
    }

    /**
     * Simply add a newly created [Fragment] to the current stack based on the [BottomNavigationView].
     */
    fun appendFragment(fragment: Fragment) {
        // Creates the current stack if needed; currentStackId itself does not change.
        stacks.getOrPut(currentStackId) { Stack() }.push(fragment)
        showFragment(fragment, true)
    }

    /**
     * Switch to a particular stack by ID
     *
     * @return [Boolean] `true` if fragment was found and shown successfully, `false` otherwise.
     */
    fun switchStack(id: Int): Boolean {
        if (id == Menu.NONE) return false

        // A non-empty stack reshows its top fragment; an empty or absent stack falls through to
        // create a first fragment.
        stacks[id]?.let {
            if (it.isNotEmpty()) {
                val topFragment = stacks[id]!!.lastElement()
                showFragment(topFragment, false)
                setCurrentStackId(id)
                return true
            }
        }

        // A null result shows nothing and leaves currentStackId unchanged.
        val newFragment = fragmentCreator(bottomnav.menu.findItem(id)) ?: return false
        stacks.getOrPut(id) { Stack() }.push(newFragment)
        showFragment(newFragment, true)
        setCurrentStackId(id)
        return true
    }

    /**
     * Registered non-recursively, so it sees only the activity's own manager, and it only logs
     * detaches.
     */
    inner class FragmentLifecycleCallback : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
            Log.d(TAG, "onFragmentDetached: $f")
            super.onFragmentDetached(fm, f)
        }
    }

    private fun showFragment(fragment: Fragment, newFragment: Boolean) {
        val ft = activity.supportFragmentManager.beginTransaction()

        // Hides every other fragment the manager holds and replaces the container's content, all
        // within one transaction.
        activity.supportFragmentManager.fragments.forEach {
            if (fragment != it) ft.hide(it)
        }

        ft.replace(fragmentContainerId, fragment)

        // commit runs asynchronously and throws if it is called after the activity's state has
        // been saved.
        ft.commit()
    }
}
