package baseactivity;

import com.norneno.domain.controller.IController;
import com.norneno.presentation.feature.main.activity.MainActivity;

import main.MainActivityMembersInjector;

/**
 * Sets the controller of the MainActivity; the fields are set in MainActivityMembersInjector.
 */
public final class MainActivityInjector {

  public static void injectController(MainActivity instance, IController controller) {
    MainActivityMembersInjector.injectController(instance, controller);
  }
}
