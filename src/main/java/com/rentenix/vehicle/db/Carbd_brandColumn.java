/*
 * Declares an empty public class that has no fields, methods or behavior.
 */
package com.rentenix.vehicle.db;

public class Carbd_brandColumn {
}
