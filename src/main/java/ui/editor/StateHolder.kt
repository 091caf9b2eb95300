package ui.editor

/** Something that keeps the editor's state handler (see StateHandlerAware). */
interface StateHolder
