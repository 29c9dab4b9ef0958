package com.norneno.data.ws.response

/**
 * Answer Status
 */
private const val ANSWER_SUCCESS = "success"
