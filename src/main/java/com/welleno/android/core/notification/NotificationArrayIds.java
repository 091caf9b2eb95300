/*
 * Declares an empty final class that holds no fields or methods.
 */
package com.welleno.android.core.notification;

public final class NotificationArrayIds {
}
