// Stand-in for adapterdelegates4's AdapterDelegate under the name the post detail's adapter casts its comment rows to (the same class the rows extend under the name `adapters`).
package ui.delegates;

public abstract class AdapterDelegate2<T> extends com.hannesdorfmann.adapterdelegates4.AdapterDelegate<T> {
}
