package com.seldano.postermaker.util;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.seldano.postermaker.adapter.CardAdapter;

/**
 * Page transformer of the card carousel. While the pager scrolls, the card leaving the centre
 * shrinks and sinks and the card coming in grows and rises. Positions with no card are skipped.
 */
public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {
    private static final float SCALE_GAIN = 0.1f;
    private CardAdapter adapter;

    public ShadowTransformer(ViewPager viewPager, CardAdapter adapter) {
        this.adapter = adapter;
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void transformPage(View page, float position) {
        // The cards are changed in onPageScrolled, where their adapter positions are known.
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        raise(adapter.getCardViewAt(position), 1 - positionOffset);
        if (position + 1 < adapter.getCount()) {
            raise(adapter.getCardViewAt(position + 1), positionOffset);
        }
    }

    /**
     * Scales and lifts a card by how far it is in the centre, from 0 (aside) to 1 (centred).
     */
    private void raise(CardView card, float centred) {
        if (card == null) {
            return;
        }
        float base = adapter.getBaseElevation();
        card.setScaleX(1 + SCALE_GAIN * centred);
        card.setScaleY(1 + SCALE_GAIN * centred);
        card.setCardElevation(base + base * (CardAdapter.MAX_ELEVATION_FACTOR - 1) * centred);
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
