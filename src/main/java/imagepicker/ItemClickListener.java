/*
 * Callback that receives the clicked view and its adapter position.
 */
package imagepicker;

import android.view.View;

public interface ItemClickListener {
    void onClick(View view, int position);
}
