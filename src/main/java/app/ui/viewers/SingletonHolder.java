/*
 * Stateless Action2 with one shared INSTANCE; the private constructor blocks construction from
 * outside.
 */
package app.ui.viewers;

import actions.Action2;

public final class SingletonHolder implements Action2 {
    public static final SingletonHolder INSTANCE = new SingletonHolder();

    private SingletonHolder() {
    }
}
