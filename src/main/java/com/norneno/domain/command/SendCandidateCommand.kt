package com.norneno.domain.command

import com.google.gson.JsonObject
import com.norneno.data.ws.response.NewCandidateResponse
import m1.ApiHandler

/**
 * Sends an application for the vacancy [vacancyId]; [fields] holds the candidate's form by its keys.
 */
class SendCandidateCommand(private val vacancyId: String, private val fields: Map<String, String>) :
    AbsCommand<NewCandidateResponse>(NewCandidateResponse::class.java) {

    override fun execute(): NewCandidateResponse {
        val json = JsonObject().apply {
            addProperty("vacancy_id", vacancyId)
            // Added after vacancy_id, so a form key named vacancy_id replaces it, since JsonObject
            // keeps the last value.
            fields.forEach { (key, value) -> addProperty(key, value) }
        }
        return ApiHandler.handleApiResponse(api.sendCandidate(json).execute(), NewCandidateResponse::class.java)
    }
}
