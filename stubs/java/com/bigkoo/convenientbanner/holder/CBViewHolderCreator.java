/*
 * Stand-in for ConvenientBanner (com.bigkoo.convenientbanner), written for this project from its
 * callers: makes one Holder per banner page (callers implement it raw, returning Object).
 */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
