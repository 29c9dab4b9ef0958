package com.norneno.domain.exception

/**
 * Server error 135: a client who has orders cannot use a referral code.
 */
class ReferralCodeHaveOrdersException : Exception()
