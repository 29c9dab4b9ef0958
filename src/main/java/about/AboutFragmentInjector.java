package about;

import com.norneno.domain.command.GetAboutCommand;

/**
 * Sets the injected fields of a AboutFragment.
 */
public final class AboutFragmentInjector {

  /**
   * Writes the field directly, so aboutCommand must stay non-private.
   */
  public static void injectAboutCommand(AboutFragment instance, GetAboutCommand aboutCommand) {
    instance.aboutCommand = aboutCommand;
  }
}
