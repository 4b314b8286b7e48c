// Written from its callers: the maker's own MVVM base library (not published)
package com.lcgc.mvvm.callback.livedata.event

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * A LiveData for events: an observer gets only the values set after it started observing (not the value
 * that was there before), each once.
 */
open class EventLiveData<T> : MutableLiveData<T>() {

    private var version = 0

    override fun setValue(value: T?) {
        version++
        super.setValue(value)
    }

    fun observeInActivity(activity: AppCompatActivity, observer: Observer<T>) = observeEvents(activity, observer)

    /** Observes for the fragment's view lifecycle. */
    fun observeInFragment(fragment: Fragment, observer: Observer<T>) =
        observeEvents(fragment.viewLifecycleOwner, observer)

    private fun observeEvents(owner: LifecycleOwner, observer: Observer<T>) {
        val from = version
        super.observe(owner, Observer { if (version > from) observer.onChanged(it) })
    }
}
