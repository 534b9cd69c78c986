/*
 * On any click, asks AdState's manager to destroy views of type -1.
 */
package com.brivifen.ads;

import android.view.View;

public final class DispatchClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        AdState.manager.destroyViewsByType(-1);
    }

}
