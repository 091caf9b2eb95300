package analytics2

/**
 * The scanned QR code, which may be null, under the qr_code key.
 */
class QrCodeProperty(prop: String?) : EventProperty {
    override val key = "qr_code"
    override val value: String? = prop
}
