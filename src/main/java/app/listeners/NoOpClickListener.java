/*
 * Click listener whose onClick does nothing, consuming clicks without side effects.
 */
package app.listeners;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {

    }
}
