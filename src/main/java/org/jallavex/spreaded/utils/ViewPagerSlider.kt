/*
 * Advances a ViewPager2 one page every pageVisibilityDuration seconds, wrapping from the last page
 * back to the first. start and stop post a command to a LiveData that is observed forever. Command
 * changes, scroll-state changes and attach events all lead to decide. decide cancels any pending
 * step while the pager is being dragged or is detached. Once the pager is idle, it either cancels
 * the step or reschedules a single delayed one. Each finished smooth scroll settles back to idle,
 * which schedules the next step.
 */
package org.jallavex.spreaded.utils

import android.view.View

import androidx.core.view.ViewCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2

class ViewPagerSlider(
  val viewPager: ViewPager2,
  val pageVisibilityDuration: Float = 3f
) {
  private val pageChangedCallback = object : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrollStateChanged(state: Int) {
      decide()
    }
  }

  private val COMMAND_IDLE = 0
  private val COMMAND_ACTIVE = 1

  private val command = MutableLiveData<Int>().apply { value = COMMAND_IDLE }

  private val stateObserver = Observer<Int> {
    decide()
  }

  private val viewPagerAttachStateListener = object : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
      decide()
    }

    override fun onViewDetachedFromWindow(v: View) {
      uiHandler.removeCallbacks(goToNextPage)
    }
  }

  private val goToNextPage = Runnable {
    if (ViewCompat.isAttachedToWindow(viewPager)) {
      if (viewPager.scrollState == ViewPager2.SCROLL_STATE_DRAGGING) return@Runnable
      viewPager.adapter?.run {
        // do not busy with 1 page viewpager
        val pageCount = itemCount
        if (pageCount <= 1) return@Runnable

        // With 5 pages, item 3 moves to 4. From item 4, 4+1 is not below 5, so the pager returns
        // to 0.
        val isGoingForward = viewPager.currentItem + 1 < pageCount
        viewPager.setCurrentItem(
          if (isGoingForward)
            viewPager.currentItem + 1 else 0,
          true
        )
      }
    }
  }

  init {
    viewPager.addOnAttachStateChangeListener(viewPagerAttachStateListener)
    viewPager.registerOnPageChangeCallback(pageChangedCallback)
    command.observeForever(stateObserver)
  }

  private fun decide() {
    if (viewPager.scrollState == ViewPager2.SCROLL_STATE_DRAGGING ||
      !ViewCompat.isAttachedToWindow(viewPager)
    ) {
      uiHandler.removeCallbacks(goToNextPage)
      return
    }

    // only schedule or cancel once scrolling has settled
    if (viewPager.scrollState == ViewPager2.SCROLL_STATE_IDLE) {
      when (command.value) {
        COMMAND_IDLE -> {
          uiHandler.removeCallbacks(goToNextPage)
        }
        COMMAND_ACTIVE -> {
          // A step still pending is replaced, so only one is ever queued.
          uiHandler.removeCallbacks(goToNextPage)
          // Seconds become milliseconds, so the default 3f gives a 3000 ms delay.
          uiHandler.postDelayed(
            goToNextPage,
            (pageVisibilityDuration * 1000).toLong()
          )
        }
      }

      return
    }
  }

  fun start() {
    command.postValue(COMMAND_ACTIVE)
  }

  fun stop() {
    command.postValue(COMMAND_IDLE)
  }
}
