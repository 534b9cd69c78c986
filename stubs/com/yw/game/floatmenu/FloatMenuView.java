/*
 * Stand-in for com.yw.game.floatmenu.FloatMenuView of the yw FloatMenu library (served by no repository):
 * the row of menu items. Obfuscated member names as the code uses them.
 */
package com.yw.game.floatmenu;

import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.widget.LinearLayout;

public class FloatMenuView extends LinearLayout {
    /** The menu's click listener. */
    public u1065 ڤ;

    public FloatMenuView(Context context) {
        super(context);
    }

    /** OnMenuClickListener. */
    public interface u1065 {
        void onItemClick(int index, String title);

        void dismiss();
    }

    /** Listener of the menu's close animation. */
    public class o00O extends AnimatorListenerAdapter {
        public o00O(Object owner) {
        }
    }
}
