/*
 * Declares an empty class with no fields or methods.
 */
package com.valtelix.parking.util;

public class CustomEventListener {
}
