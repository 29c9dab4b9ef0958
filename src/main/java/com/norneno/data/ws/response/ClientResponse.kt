package com.norneno.data.ws.response

import com.norneno.data.dto.Client

/**
 * "data" is the signed-in client.
 */
class ClientResponse : BaseResponse<Client>()
