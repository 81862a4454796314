/*
 * Declares an empty final class with no members, constants or methods.
 */
package com.wordpress.brimeza.mathplus;

public final class Constants {
}
