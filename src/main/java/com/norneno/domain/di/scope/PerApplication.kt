/*
 * A scope annotation: Dagger keeps one instance per component for each binding marked with it.
 */
package com.norneno.domain.di.scope

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerApplication
