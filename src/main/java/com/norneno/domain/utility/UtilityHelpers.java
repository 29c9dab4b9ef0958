/*
 * Empty abstract class with no members, so it cannot be instantiated directly.
 */
package com.norneno.domain.utility;

public abstract class UtilityHelpers {

}
