/*
 * Closed set of two hub document types, each exposing a fixed name string.
 */
package analytics2

sealed class HubDocumentType(val name: String) {
    object HubDocument : HubDocumentType("hub_document")
    object HubServiceDocument : HubDocumentType("hub_service_document")
}
