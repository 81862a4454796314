/*
 * Receives a single boxed long result, such as a finished score.
 */
package com.wordpress.brimeza.mathplus;

public interface LongCallback {
    void onResult(Long score);
}
