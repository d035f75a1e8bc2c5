/*
 * When run, starts MainActivity2 from the held MainActivity and does nothing else; the calling
 * activity is not finished.
 */
package com.tortelor.earrb;

import android.content.Intent;

final class WelcomeHandlerRunnable implements Runnable {
    final MainActivity activity;

    WelcomeHandlerRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.startActivity(new Intent(this.activity, MainActivity2.class));
    }
}
