package com.norneno.data.ws.response

/**
 * Status
 */
private const val STATUS_SUCCESS = "success"
