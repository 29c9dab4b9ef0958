/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.norneno.domain.managers;

public abstract class ManagerBase {
}
