/*
 * Robolectric test that drives ViewBindingArrayListAdapter through a real RecyclerView and checks
 * what the rows show. TextAdapter gives each row a bare TextView wrapped in TextBinding. On bind
 * it writes the item's text and calls handleClick, which is how a tap reaches itemClickListener.
 * Each step changes the adapter's list, forces a layout pass with layOut, then reads the rendered
 * rows back in order with texts.
 */
package org.jallavex.spreaded.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ViewBindingArrayListAdapterTest {
    class TextBinding(private val view: TextView) : ViewBinding {
        override fun getRoot() = view
    }

    class TextAdapter : ViewBindingArrayListAdapter<TextBinding, String>() {
        override fun onCreateViewBinding(parent: ViewGroup, layoutInflater: LayoutInflater, viewType: Int) =
            TextBinding(TextView(parent.context))

        override fun bindViewHolder(holder: ViewBindingViewHolder<TextBinding>, position: Int, item: String) {
            holder.viewBinding.root.text = item
            handleClick(holder)
        }
    }

    private fun RecyclerView.layOut() {
        // A RecyclerView has no child views until it is measured and laid out, so every check
        // after a change calls this first; the 400x800 exact size leaves room for all rows.
        measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        layout(0, 0, 400, 800)
    }

    /**
     * The cast holds because TextBinding's root, and so every row view, is a TextView.
     */
    private fun RecyclerView.texts() = (0 until childCount).map { (getChildAt(it) as TextView).text.toString() }

    @Test
    fun insertClearReplaceAndClickReachTheRows() {
        val context = RuntimeEnvironment.getApplication()
        val adapter = TextAdapter()
        // With the item animator off, rows removed by clearItems do not linger as animating
        // children, so childCount matches the list right after layout.
        val rv = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); itemAnimator = null; this.adapter = adapter }
        var clicked: Pair<String, Int>? = null
        adapter.itemClickListener = { item, position -> clicked = item to position }

        adapter.insertItems(listOf("Tehran", "Shiraz"))
        // The second argument places Karaj at index 1, between the two earlier items, giving the
        // order Tehran, Karaj, Shiraz.
        adapter.insertItems(listOf("Karaj"), 1, true)
        rv.layOut()
        assertEquals(listOf("Tehran", "Karaj", "Shiraz"), rv.texts())
        // Tapping the third child must report that row's item together with its adapter position,
        // 2.
        rv.getChildAt(2).performClick()
        assertEquals("Shiraz" to 2, clicked)

        adapter.clearItems()
        rv.layOut()
        assertEquals(0, rv.childCount)

        adapter.replaceItems(listOf("Qom"), true)
        rv.layOut()
        assertEquals(listOf("Qom"), rv.texts())
    }
}
