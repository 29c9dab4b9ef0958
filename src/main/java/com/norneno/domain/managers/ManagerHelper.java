/*
 * Declares an empty abstract class that adds no state or behavior.
 */
package com.norneno.domain.managers;

public abstract class ManagerHelper {
}
