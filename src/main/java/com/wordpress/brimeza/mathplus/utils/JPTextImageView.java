/*
 * A TextView subclass that adds no behaviour; its only constructor is the one used when the view
 * is inflated from layout XML.
 */
package com.wordpress.brimeza.mathplus.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A home screen button: shows its word and takes clicks.
 */
public class JPTextImageView extends TextView {
    public JPTextImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
