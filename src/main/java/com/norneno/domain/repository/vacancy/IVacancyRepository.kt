package com.norneno.domain.repository.vacancy

import com.norneno.data.dto.vacancies.Vacancy
import com.norneno.domain.background.callback.ILoadCallback

/**
 * getVacancy finds nothing until getVacancies has loaded the list, and nothing again after
 * clearCache.
 */
interface IVacancyRepository {

    /**
     * The vacancies of the branch: those loaded already, else from the server.
     */
    fun getVacancies(callback: ILoadCallback<in List<Vacancy>>)

    /**
     * One of the vacancies loaded already.
     */
    fun getVacancy(id: String): Vacancy?

    fun clearCache()
}
