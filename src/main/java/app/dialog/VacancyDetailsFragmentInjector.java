/*
 * Assigns the given vacancy repository straight to the vacancyRepository field of a
 * VacancyDetailsFragment, overwriting any value already there.
 */
package app.dialog;

import com.norneno.domain.repository.vacancy.IVacancyRepository;
import vacancies.VacancyDetailsFragment;

/**
 * Sets the injected fields of a VacancyDetailsFragment.
 */
public final class VacancyDetailsFragmentInjector {

  public static void injectVacancyRepository(VacancyDetailsFragment instance, IVacancyRepository vacancyRepository) {
    instance.vacancyRepository = vacancyRepository;
  }
}
