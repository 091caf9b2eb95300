/*
 * Sole event the delete-account screen sends to load its list.
 */
package account.delete

sealed class AccountEvent {
  object Requested : AccountEvent()
}
