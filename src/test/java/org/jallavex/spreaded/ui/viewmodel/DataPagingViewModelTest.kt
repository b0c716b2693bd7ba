/*
 * Checks how DataPagingViewModel's DataSource keys its pages. The executor serves pages 1 to 3
 * with one item each and an empty list for any later page, and isLastPage treats an empty page as
 * the end. Each load is a Refresh with an explicit key; a null key starts from keyCreator's page
 * 1.
 */
package org.jallavex.spreaded.ui.viewmodel

import androidx.paging.PagingSource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class DataPagingViewModelTest {
    class Key(page: Int = 1) : DataPagingViewModel.BaseKey(page) {
        override fun clone() = Key(page)
    }

    // Three pages of one item each; an empty page is the last.
    class PagedViewModel : DataPagingViewModel<Key, String>(
        keyCreator = { Key() },
        executor = { key -> if (key.page <= 3) listOf("item ${key.page}") else emptyList() }
    ) {
        override fun isLastPage(page: List<String>?) = page.isNullOrEmpty()
    }

    private fun load(vm: PagedViewModel, key: Key?) = runBlocking {
        // The cast assumes the load succeeds; an error result would fail here with a
        // ClassCastException.
        vm.DataSource().load(PagingSource.LoadParams.Refresh(key, 20, false))
            as PagingSource.LoadResult.Page<DataPagingViewModel.BaseKey, String>
    }

    @Test
    fun pagesAreKeyedByTheirNeighbourPageNumbers() {
        val vm = PagedViewModel()
        val first = load(vm, null)
        assertEquals(listOf("item 1"), first.data)
        assertNull(first.prevKey)
        // For the first page, prevKey is null and nextKey is 2; a middle page such as 3 gets
        // neighbours 2 and 4.
        assertEquals(2, first.nextKey!!.page)

        val middle = load(vm, Key(3))
        assertEquals(2, middle.prevKey!!.page)
        assertEquals(4, middle.nextKey!!.page)

        // Page 4 is empty, so isLastPage is true and nextKey becomes null.
        val end = load(vm, Key(4))
        assertEquals(emptyList<String>(), end.data)
        assertNull(end.nextKey)
    }
}
