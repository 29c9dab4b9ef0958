/*
 * Declares an empty abstract class with no fields, methods or constructors.
 */
package com.norneno.domain.di.component;

public abstract class ComponentBase {
}
