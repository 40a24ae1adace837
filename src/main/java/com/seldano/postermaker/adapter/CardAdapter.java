/*
 * Contract for pager adapters that expose a base elevation, the card at a given position and how
 * many cards there are.
 */
package com.seldano.postermaker.adapter;

import androidx.cardview.widget.CardView;

public interface CardAdapter {
	
	int MAX_ELEVATION_FACTOR = 8;

	float getBaseElevation();

	CardView getCardViewAt(int position);

	int getCount();
}
