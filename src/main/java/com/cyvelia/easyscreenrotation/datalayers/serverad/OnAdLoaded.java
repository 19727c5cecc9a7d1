/*
 * A callback that receives a single boolean describing the outcome of an ad load.
 */
package com.cyvelia.easyscreenrotation.datalayers.serverad;

public interface OnAdLoaded {
    void adLoad(boolean isAdLoaded);
}
