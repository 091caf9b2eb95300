/*
 * Throwable with a fixed message that wraps the cause of a failed Firebase registration.
 */
package app.error2

class FirebaseRegistrationException(
    cause: Throwable
) : Throwable(
    "Firebase registration failed",
    cause
)
