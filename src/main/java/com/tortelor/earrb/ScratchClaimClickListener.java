/*
 * Handles a tap on the claim button by playing the activity's Unity ad placement if it is ready,
 * and otherwise telling the user the video is still loading.
 */
package com.tortelor.earrb;

import android.view.View;
import android.widget.Toast;

import com.unity3d.ads.UnityAds;

final class ScratchClaimClickListener implements View.OnClickListener {
  final MainActivity3 activity;

  ScratchClaimClickListener(MainActivity3 activity) { this.activity = activity; }

  @Override
  public final void onClick(View view) {
    if (UnityAds.isReady(activity.getPlacementId())) {
      activity.setVideoShown(true);
      UnityAds.show(activity, activity.getPlacementId());
      return;
    }
    // Nothing is queued or retried here, so the user has to tap again after loading finishes.
    Toast.makeText(activity, "Video Loading..", Toast.LENGTH_LONG).show();
  }
}
