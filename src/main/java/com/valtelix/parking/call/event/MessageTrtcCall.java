/*
 * Declares an empty class with no fields or methods.
 */
package com.valtelix.parking.call.event;

public class MessageTrtcCall {

}
