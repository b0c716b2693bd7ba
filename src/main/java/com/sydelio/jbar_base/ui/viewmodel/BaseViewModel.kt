/*
 * Abstract base that extends the androidx ViewModel and adds no members.
 */
package com.sydelio.jbar_base.ui.viewmodel

import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel()
