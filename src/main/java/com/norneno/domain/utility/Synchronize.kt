package com.norneno.domain.utility

/**
 * A lazy value whose initializer runs once, under a lock, even when several threads ask for it at
 * the same time.
 */
fun <T> synchronize(init: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, init)
