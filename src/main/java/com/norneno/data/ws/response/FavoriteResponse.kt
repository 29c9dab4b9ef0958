package com.norneno.data.ws.response

/**
 * "data" is the list of the favorite item ids; declared with Int so that Gson reads whole numbers.
 */
class FavoriteResponse : BaseResponse<ArrayList<Int>>()
