package com.norneno.domain.command

import com.google.gson.JsonObject
import com.norneno.data.dto.auth.AuthDto
import com.norneno.data.ws.response.AuthSessionResponse
import m1.ApiHandler

/**
 * One step of the sign-in by phone: [action] "send_code" asks for a confirmation, "confirm" sends
 * the code (or, for a call or a link, the request id) back.
 */
class AuthCommand(private val action: String, private val auth: AuthDto) :
    AbsCommand<AuthSessionResponse>(AuthSessionResponse::class.java) {

    /**
     * Every key is always added, with a JSON null for an unset value, so one body shape serves
     * both actions.
     */
    override fun execute(): AuthSessionResponse {
        val json = JsonObject().apply {
            addProperty("phone", auth.phone)
            addProperty("name", auth.name)
            addProperty("date_of_birth", auth.birthday)
            // The enum constant's name in lower case; a null gender gives a JSON null.
            addProperty("gender", auth.gender?.name?.lowercase())
            addProperty("referral_code", auth.referralCode)
            addProperty("captcha", auth.captcha)
            addProperty("code", auth.code)
            addProperty("request_id", auth.requestId)
        }
        return ApiHandler.handleApiResponse(api.auth(action, json).execute(), AuthSessionResponse::class.java)
    }
}
