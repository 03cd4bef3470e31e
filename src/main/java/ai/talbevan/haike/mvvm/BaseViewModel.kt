/*
 * Open, empty ViewModel subclass that both base screens take as their view-model bound.
 */
package ai.talbevan.haike.mvvm

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()
