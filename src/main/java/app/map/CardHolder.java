/*
 * Adds a CardView to TextHolder's primary and secondary text views.
 */
package app.map;

import com.welleno.android.ui.conversation.cardkit.CardView;

public interface CardHolder extends TextHolder {

    CardView getCardView();
}
