package com.norneno.data.ws.response

import com.norneno.data.dto.address.Address

/**
 * "data" is the list of the user's saved addresses.
 */
class AddressesResponse : BaseResponse<List<Address>>() {

    /**
     * Null when the answer has no data, not an empty list.
     */
    val addresses: List<Address>?
        get() = data
}
