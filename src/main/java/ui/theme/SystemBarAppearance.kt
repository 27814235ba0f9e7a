/*
 * Reads the theme's light status bar and light navigation bar flags and applies them to the window
 * through the decor view's insets controller.
 */
package ui.theme

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.WindowInsetsController

object SystemBarAppearance {
  @JvmStatic
  @JvmOverloads
  fun applyThemesSystemBarAppearance(
    theme: Resources.Theme,
    decor: View,
    tv: TypedValue = TypedValue(),
  ) {
    // The attribute must both resolve and hold nonzero data to count as light; the shared tv is
    // overwritten by each lookup.
    val statusBarIsLight = theme.resolveAttribute(android.R.attr.windowLightStatusBar, tv, true) && tv.data != 0
    val navBarIsLight = theme.resolveAttribute(android.R.attr.windowLightNavigationBar, tv, true) && tv.data != 0

    // The mask covers both light flags, so an unset flag clears that bar's light appearance
    // instead of leaving it unchanged.
    decor.windowInsetsController!!.setSystemBarsAppearance(
      (if (statusBarIsLight) WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS else 0) or
          (if (navBarIsLight) WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS else 0),
      WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS or WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
    )
  }
}
