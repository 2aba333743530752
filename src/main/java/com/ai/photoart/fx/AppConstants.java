/*
 * Declares an empty final class with no fields or methods.
 */
package com.ai.photoart.fx;

public final class AppConstants {
}
