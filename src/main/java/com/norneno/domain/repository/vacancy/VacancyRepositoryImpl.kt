package com.norneno.domain.repository.vacancy

import com.norneno.domain.background.NorneNoAsyncManager

/**
 * The chain's vacancies; nothing is kept yet, so clearing has nothing to drop.
 */
class VacancyRepositoryImpl(private val norneNoAsyncManager: NorneNoAsyncManager) : IVacancyRepository {

    override fun clearCache() {}
}
