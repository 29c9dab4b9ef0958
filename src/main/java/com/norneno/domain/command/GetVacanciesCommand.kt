/*
 * Fetches the branch's open vacancies, sending timestampValue in the JSON body; ApiHandler reads
 * the answer into a VacanciesResponse.
 */
package com.norneno.domain.command

import com.google.gson.JsonObject
import com.norneno.data.ws.response.VacanciesResponse
import m1.ApiHandler

class GetVacanciesCommand : AbsCommand<VacanciesResponse>(VacanciesResponse::class.java) {

    /**
     * The key joins branchId and branchKey with no separator, so different branches get different
     * keys.
     */
    override val cacheKey: String
        get() = "getVacancies_$branchId$branchKey"

    override fun execute(): VacanciesResponse {
        val json = JsonObject().apply {
            addProperty("timestamp", timestampValue)
        }
        return ApiHandler.handleApiResponse(api.getVacancies(json).execute(), VacanciesResponse::class.java)
    }
}
