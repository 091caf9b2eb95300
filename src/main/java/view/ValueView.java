/*
 * Interface that declares no members of its own, only those of AdminChangeEvent.
 */
package view;

import event.AdminChangeEvent;

public interface ValueView extends AdminChangeEvent {

}
