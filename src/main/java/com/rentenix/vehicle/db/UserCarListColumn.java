/*
 * Declares a public class with no fields, methods or explicit constructors.
 */
package com.rentenix.vehicle.db;

public class UserCarListColumn {
}
