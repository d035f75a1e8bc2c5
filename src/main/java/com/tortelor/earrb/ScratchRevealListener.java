/*
 * Reacts to scratching on the card. Once half or more is scratched, the rest is uncovered, and
 * full reveal makes the activity's claim button visible.
 */
package com.tortelor.earrb;

import android.view.View;
import android.widget.Button;

import com.anupkumarpanwar.scratchview.ScratchView;

public final class ScratchRevealListener implements ScratchView.IRevealListener {
  final MainActivity3 activity;

  ScratchRevealListener(MainActivity3 activity) { this.activity = activity; }

  @Override
  public void onRevealed(ScratchView scratchView) {
      Button btn = activity.btn;
      if (btn != null) btn.setVisibility(View.VISIBLE);
  }

  @Override
  public void onRevealPercentChangedListener(ScratchView scratchView, float percent) {
    // From 0.5 upward the remaining cover is cleared in one step.
    if ((percent >= 0.5) && (scratchView != null)) {
      scratchView.reveal();
    }
  }
}
