package com.welleno.android.core.data.local

import java.security.GeneralSecurityException

/**
 * Thrown by SecurityHelper.decryptToken when there is no cached token and no complete encrypted
 * pair to decrypt, so the stored tokens cannot be recovered.
 */
class CipherTextUnrecoverableException : GeneralSecurityException()
