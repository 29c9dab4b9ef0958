/*
 * Holds one in-memory copy of the vacancy list. The first getVacancies call loads it through
 * NorneNoAsyncManager and stores it. Later calls, and getVacancy, read that copy until clearCache
 * drops it.
 */
package com.norneno.domain.repository.vacancy

import com.norneno.data.dto.vacancies.Vacancy
import com.norneno.data.ws.response.VacanciesResponse
import com.norneno.domain.background.NorneNoAsyncManager
import com.norneno.domain.background.callback.ILoadCallback
import com.norneno.domain.command.GetVacanciesCommand

/**
 * Keeps the vacancies loaded last, so that the list and a vacancy's details share them.
 */
class VacancyRepositoryImpl(private val norneNoAsyncManager: NorneNoAsyncManager) : IVacancyRepository {

    private var vacancies: List<Vacancy>? = null

    override fun getVacancies(callback: ILoadCallback<in List<Vacancy>>) {
        // A list already held is handed back at once, without onPreExecute, and no load starts.
        vacancies?.let {
            callback.onSuccess(it)
            return
        }
        // The wrapper passes every lifecycle call through unchanged and only adds storing the list
        // on success.
        norneNoAsyncManager.loadData(GetVacanciesCommand(), object : ILoadCallback<VacanciesResponse> {
            override fun catchCache() = callback.catchCache()

            override fun clearCache() = callback.clearCache()

            override fun onPreExecute() = callback.onPreExecute()

            override fun onError(throwable: Throwable) = callback.onError(throwable)

            override fun onSuccess(result: VacanciesResponse) {
                // A response without vacancies is stored as an empty list, so the next call does
                // not reload it.
                val list = result.vacancies.orEmpty()
                vacancies = list
                callback.onSuccess(list)
            }
        })
    }

    /**
     * Gives null before the first load succeeds, after clearCache, or when no held vacancy has the
     * id.
     */
    override fun getVacancy(id: String): Vacancy? = vacancies?.firstOrNull { it.id == id }

    override fun clearCache() {
        vacancies = null
    }
}
