package app.editor.spans

import spans.ItalicSpan

/** The span the editor's italic action sets. */
class CodeBlockSpan2 : ItalicSpan()
