package com.norneno.data.ws.response

import com.norneno.data.dto.auth.AuthSession

/**
 * "data" is the state of a sign-in: waiting for a confirmation by its method, or the new session.
 */
class AuthSessionResponse : BaseResponse<AuthSession>()
