package com.welleno.android.core.data.managers;

import app.biometric.BiometricSettings;

/**
 * Implementers return the BiometricSettings object exposed as getApi().
 */
public interface ApiProvider {
    BiometricSettings getApi();
}
