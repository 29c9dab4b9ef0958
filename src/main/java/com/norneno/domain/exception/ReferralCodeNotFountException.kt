package com.norneno.domain.exception

/**
 * Server error 139: the referral code is not found.
 */
class ReferralCodeNotFountException : Exception()
