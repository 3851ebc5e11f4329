/*
 * Declares a public class that has no fields, constructors or methods.
 */
package com.galtazo.compat.jei;

public class M3OREJEIPlugin {
}
