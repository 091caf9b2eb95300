/*
 * Data value for an external web view: nullable uri, title and preview action, plus required
 * tracking properties.
 */
package actions

data class ExternalServiceWebViewAction(val uri: String?,
                                        val title: String?,
                                        val previewAction: PreviewAction?,
                                        val trackingProps: Map<String, Any>
) : Action2
