package com.norneno.domain.repository.vacancy

interface IVacancyRepository {

    fun clearCache()
}
