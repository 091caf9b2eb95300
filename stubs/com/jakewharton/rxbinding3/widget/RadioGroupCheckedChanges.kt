// Stand-in for RxBinding's RadioGroup.checkedChanges() extension.
@file:JvmName("RxRadioGroup")

package com.jakewharton.rxbinding3.widget

import android.widget.RadioGroup
import com.jakewharton.rxbinding3.InitialValueObservable

fun RadioGroup.checkedChanges(): InitialValueObservable<Int> = RadioGroupCheckedChangeObservable(this)
