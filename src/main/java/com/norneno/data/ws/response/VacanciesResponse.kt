package com.norneno.data.ws.response

import com.norneno.data.dto.vacancies.Vacancy

/**
 * "data" is the list of the branch's open vacancies.
 */
class VacanciesResponse : BaseResponse<List<Vacancy>>() {

    /**
     * Null when the answer has no data, not an empty list.
     */
    val vacancies: List<Vacancy>?
        get() = data
}
