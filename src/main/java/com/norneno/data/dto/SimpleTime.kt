/*
 * Holds a time as separate hour and minute integers, with no range checks.
 */
package com.norneno.data.dto

data class SimpleTime(val hours: Int, val minutes: Int)
