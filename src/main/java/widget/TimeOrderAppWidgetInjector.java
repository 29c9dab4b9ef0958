package widget;

import com.norneno.domain.controller.IController;
import com.norneno.presentation.feature.widget.TimeOrderAppWidget;

/**
 * Sets the injected field of a TimeOrderAppWidget.
 */
public final class TimeOrderAppWidgetInjector {

  public static void injectController(TimeOrderAppWidget instance, IController controller) {
    // Writes the field directly. This must run before the widget uses its controller.
    instance.controller = controller;
  }
}
