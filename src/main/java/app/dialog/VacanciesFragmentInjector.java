/*
 * Assigns the given vacancy repository straight to the vacancyRepository field of a
 * VacanciesFragment; nothing else is set.
 */
package app.dialog;

import com.norneno.domain.repository.vacancy.IVacancyRepository;
import vacancies.VacanciesFragment;

/**
 * Sets the injected fields of a VacanciesFragment.
 */
public final class VacanciesFragmentInjector {

  public static void injectVacancyRepository(VacanciesFragment instance, IVacancyRepository vacancyRepository) {
    instance.vacancyRepository = vacancyRepository;
  }
}
