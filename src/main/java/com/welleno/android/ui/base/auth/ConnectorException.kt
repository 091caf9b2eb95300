package com.welleno.android.ui.base.auth

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest

/**
 * A load error of the connector web view, logged with the failing url and the error it gave.
 */
class ConnectorException(message: String) : Exception(message) {

    constructor(request: WebResourceRequest?, error: WebResourceError?) :
        this("Connector error ${error?.errorCode}: ${error?.description} at ${request?.url}")

    constructor(errorCode: Int, description: String?, failingUrl: String?) :
        this("Connector error $errorCode: $description at $failingUrl")
}
