package com.norneno.data.ws.response

import com.norneno.data.dto.bonuses.BonusReport

/**
 * "data" is the client's bonus history, newest first.
 */
class BonusesResponse : BaseResponse<List<BonusReport>>()
