package com.norneno.domain.exception

/**
 * Server error 140: a referral code was already used at registration.
 */
class ReferralCodeRegistrationException : Exception()
