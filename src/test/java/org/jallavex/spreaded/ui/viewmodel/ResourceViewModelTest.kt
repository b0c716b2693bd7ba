/*
 * Drives ResourceViewModel with a fake executor and records the state of each Resource its data
 * LiveData emits. The executor blocks on semaphores, so it runs off the test thread. awaitState
 * therefore polls for up to 5 s, idling the main looper between polls so that posted values are
 * delivered.
 */
package org.jallavex.spreaded.ui.viewmodel

import android.os.Looper
import java.io.IOException
import java.util.concurrent.Semaphore
import kotlinx.coroutines.delay
import org.jallavex.spreaded.net.Resource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ResourceViewModelTest {
    class Params(var id: Int = 0)

    class TestViewModel(executor: suspend (Params) -> String) : ResourceViewModel<Params, String>(Params(), executor)

    private fun awaitState(vm: TestViewModel, state: Int) {
        val end = System.currentTimeMillis() + 5000
        while (vm.data.value?.state != state) {
            check(System.currentTimeMillis() < end) { "state stayed ${vm.data.value?.state}" }
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun idleThenLoadingThenErrorWhoseRetryLoadsToSuccess() {
        // The gate holds the fetch until the test has seen LOADING, so that state cannot be
        // skipped before ERROR.
        val gate = Semaphore(0)
        var calls = 0
        val vm = TestViewModel { p ->
            gate.acquire()
            // The first call fails with an IOException, whose message the error Resource must
            // carry; a later call returns text built from the current params.
            if (++calls == 1) throw IOException("offline") else "order ${p.id}"
        }
        val states = mutableListOf<Int>()
        vm.data.observeForever { states += it.state }

        vm.setParams { id = 7 }
        awaitState(vm, Resource.STATE_LOADING)
        gate.release()
        awaitState(vm, Resource.STATE_ERROR)
        assertEquals("offline", vm.data.value!!.error!!.message)

        // Retry runs the fetch again with the same params (id 7) and passes through LOADING once
        // more.
        vm.data.value!!.retry!!.run()
        awaitState(vm, Resource.STATE_LOADING)
        gate.release()
        awaitState(vm, Resource.STATE_SUCCESS)
        assertEquals("order 7", vm.data.value!!.data)
        // The first recorded value is IDLE, which observeForever receives before setParams starts
        // any fetch.
        assertEquals(
            listOf(Resource.STATE_IDLE, Resource.STATE_LOADING, Resource.STATE_ERROR, Resource.STATE_LOADING, Resource.STATE_SUCCESS),
            states
        )
    }

    @Test
    fun aNewerIdWinsOverAnEarlierFetchThatEndsLater() {
        val started = Semaphore(0)
        // The id 1 fetch signals that it has started and then suspends for 500 ms, so the id 2
        // fetch, started meanwhile, ends first.
        val vm = TestViewModel { p ->
            val id = p.id
            if (id == 1) {
                started.release()
                delay(500)
            }
            "order $id"
        }
        vm.setParams { id = 1 }
        started.acquire()
        vm.setParams { id = 2 }
        awaitState(vm, Resource.STATE_SUCCESS)
        // Waiting 700 ms lets the id 1 fetch run out its delay; the value must still be order 2
        // afterwards.
        Thread.sleep(700)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("order 2", vm.data.value!!.data)
    }
}
