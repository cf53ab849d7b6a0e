/*
 * Stand-in for ConvenientBanner (com.bigkoo.convenientbanner), written for this project from its
 * callers: told the position of a tapped banner page.
 */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
