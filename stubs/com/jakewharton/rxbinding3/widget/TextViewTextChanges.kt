// Stand-in for RxBinding's TextView.textChanges() extension.
@file:JvmName("RxTextView")

package com.jakewharton.rxbinding3.widget

import android.widget.TextView
import com.jakewharton.rxbinding3.InitialValueObservable

fun TextView.textChanges(): InitialValueObservable<CharSequence> = TextViewTextChangesObservable(this)
