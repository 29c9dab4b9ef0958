/*
 * Holds a private success status constant visible only within this file.
 */
package com.norneno.data.ws.response

private const val ANSWER_SUCCESS = "success"
