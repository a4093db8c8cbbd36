/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.rentenix.vehicle.datamanage;

public class DMGeneral {
}
