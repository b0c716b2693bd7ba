package org.jallavex.spreaded.ui.viewmodel

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.sydelio.jbar_base.ui.viewmodel.BaseViewModel

abstract class DataPagingViewModel<Key : DataPagingViewModel.BaseKey,Value : Any>(
    private val keyCreator:()->BaseKey,
    private val executor: suspend (key:Key)->List<Value>?
):BaseViewModel(){
    var query:Key?=null
        set(value) {
            field=value
            // Invalidating the current source makes the Pager create a new DataSource and reload.
            currentSource?.invalidate()
        }
    open val pageSize:Int=20
    /**
     * Returning true gives no next key, so only one page loads unless a subclass overrides this.
     */
    open fun isLastPage(page:List<Value>?):Boolean=true
    val items:Pager<BaseKey,Value> by lazy {
        Pager<BaseKey,Value>(config = PagingConfig(pageSize = pageSize),initialKey = query){
            DataSource().also {
                // Keeps the newest source so setting query can invalidate it.
                currentSource=it
            }
        }
    }
    private var currentSource:DataSource?=null
    inner class DataSource:PagingSource<BaseKey,Value>(){
        override fun getRefreshKey(state: PagingState<BaseKey,Value>): BaseKey? {
            return null
        }
        override suspend fun load(params: LoadParams<BaseKey>): LoadResult<BaseKey,Value> {
            // A null key (a refresh, since getRefreshKey returns null) takes the current query, so
            // a retry or a new query keeps its filters; keyCreator() serves only when none is set.
            val page= params.key ?: query ?: keyCreator()
            val pageNumber=page.page
            return try {
                // Inside the try, so a failed request becomes LoadResult.Error (the error panel)
                // rather than an exception thrown out of the pager.
                val response=executor(page as Key)
                // previous and next keys are the neighbouring page numbers
                return LoadResult.Page(response ?: emptyList(),if(pageNumber<=1) null else page.clone().also { it.page-=1 },
                    if(isLastPage(response)) null else page.clone().also{it.page+=1})
            }catch (e:Throwable){
                e.printStackTrace()
                LoadResult.Error(e)
            }
        }
    }
    /**
     * Pages start at 1. clone must return an independent copy, because neighbour keys are made by
     * mutating the clone: page 3 gives previous 2 and next 4.
     */
    abstract class BaseKey(
        var page:Int=1
    ){
        abstract fun clone():BaseKey
    }
}
