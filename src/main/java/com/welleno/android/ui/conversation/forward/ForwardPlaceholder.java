/*
 * Declares an empty final class with no fields or methods.
 */
package com.welleno.android.ui.conversation.forward;

public final class ForwardPlaceholder {}
