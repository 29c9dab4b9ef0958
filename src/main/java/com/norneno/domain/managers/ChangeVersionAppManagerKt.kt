/*
 * Version threshold that run compares against the previous version code.
 */
package com.norneno.domain.managers

internal const val CLEAR_CACHE = 2021011400

private const val CLEAR_ALL = 2021011400
