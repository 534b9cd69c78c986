/*
 * Float menu listener that, on dismissal, turns on the countdown view's dark background, forwards
 * the event and restarts the timer; item clicks are forwarded unchanged.
 */
package com.brivifen.ads;

import com.yw.game.floatmenu.FloatMenuView;

public class MenuListener implements FloatMenuView.u1065 {

  /** 状态 */
  public final CountdownState state;

  public MenuListener(CountdownState holder) {
    this.state = holder;
  }

  @Override
  public void dismiss() {
    state.countdownView.setDrawDarkBg(true);
    state.menuListener.dismiss();
    state.timer.start();
  }

  @Override
  public void onItemClick(int index, String target) {
    state.menuListener.onItemClick(index, target);
  }
}
