// Stand-in for the ScratchView library (not served here): a small working replacement written from
// this app's calls. A solid grey surface covers the view; a finger scratches it away with a round
// brush, and the listener hears how much of it is gone.
package com.anupkumarpanwar.scratchview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ScratchView extends View {
    public interface IRevealListener {
        void onRevealed(ScratchView scratchView);

        void onRevealPercentChangedListener(ScratchView scratchView, float percent);
    }

    // The surface is kept as a grid of CELLS x CELLS cells, each either covered or scratched.
    private static final int CELLS = 40;
    private static final float BRUSH_RADIUS_DP = 20;

    private final boolean[] scratched = new boolean[CELLS * CELLS];
    private final Paint surface = new Paint();
    private int scratchedCount;
    private boolean revealed;
    private float lastX, lastY;
    private IRevealListener revealListener;

    public ScratchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surface.setColor(Color.GRAY);
    }

    public void setRevealListener(IRevealListener listener) {
        revealListener = listener;
    }

    public void reveal() {
        if (revealed) return;
        revealed = true;
        invalidate();
        if (revealListener != null) revealListener.onRevealed(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (revealed) return;
        float cellWidth = getWidth() / (float) CELLS, cellHeight = getHeight() / (float) CELLS;
        for (int i = 0; i < scratched.length; i++) {
            if (scratched[i]) continue;
            float left = i % CELLS * cellWidth, top = i / CELLS * cellHeight;
            canvas.drawRect((int) left, (int) top, (float) Math.ceil(left + cellWidth), (float) Math.ceil(top + cellHeight), surface);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (revealed) return false;
        int action = event.getActionMasked();
        float x = event.getX(), y = event.getY();
        if (action == MotionEvent.ACTION_DOWN) {
            lastX = x;
            lastY = y;
        } else if (action != MotionEvent.ACTION_MOVE) {
            return true;
        }
        float radius = BRUSH_RADIUS_DP * getResources().getDisplayMetrics().density;
        int steps = Math.max(1, (int) Math.ceil(Math.hypot(x - lastX, y - lastY) / (radius / 2)));
        for (int step = 0; step <= steps; step++) {
            scratch(lastX + (x - lastX) * step / steps, lastY + (y - lastY) * step / steps, radius);
        }
        lastX = x;
        lastY = y;
        invalidate();
        if (revealListener != null) {
            revealListener.onRevealPercentChangedListener(this, scratchedCount / (float) scratched.length);
        }
        return true;
    }

    private void scratch(float x, float y, float radius) {
        float cellWidth = getWidth() / (float) CELLS, cellHeight = getHeight() / (float) CELLS;
        for (int i = 0; i < scratched.length; i++) {
            float centerX = (i % CELLS + 0.5f) * cellWidth, centerY = (i / CELLS + 0.5f) * cellHeight;
            if (!scratched[i] && Math.hypot(centerX - x, centerY - y) <= radius) {
                scratched[i] = true;
                scratchedCount++;
            }
        }
    }
}
