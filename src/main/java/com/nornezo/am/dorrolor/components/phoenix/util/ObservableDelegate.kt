package com.nornezo.am.dorrolor.components.phoenix.util

import androidx.databinding.BaseObservable
import kotlin.reflect.KProperty

/**
 * Delegate for BaseObservable property that makes sure that changes of the property are
 * notified to the associated observable field.
 *
 * Delegate is simple and does only two things:
 *
 * In "setter" it sets the value, calls the custom onChanged function and notifies change for
 * associated observable field.
 *
 * In "getter" it just returns the value.
 */
class ObservableDelegate<T> (private val id: Int, initialValue: T, private val onChanged: (T)->Unit = {})  {
    var value = initialValue

    operator fun getValue(self: BaseObservable, prop: KProperty<*>): T = value

    // The value is stored before onChanged and the notification, so both see the new value. It
    // notifies even when the value is unchanged.
    operator fun setValue(self: BaseObservable, prop: KProperty<*>, value: T) {
        this.value = value
        onChanged(value)
        self.notifyPropertyChanged(id)
    }
}
