/*
 * Declares an empty abstract base type with no members or behavior.
 */
package com.norneno.domain.di.component;

public abstract class BaseComponent {
}
