/*
 * The three login kinds offered: phone, email and QR.
 */
package com.welleno.android.ui.login;

public enum LoginType2 {

    Phone,
    Email,
    QR
}
