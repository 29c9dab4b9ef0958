/*
 * Declares a Dagger module with no providers, so it contributes no bindings.
 */
package com.norneno.domain.di.module

import dagger.Module

@Module
class CacheModule{
}
