// Stand-in for BadgeView's QBadgeView: a red badge drawn over a target view, showing a number,
// a dot (-1) or nothing (0).
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class QBadgeView extends View implements Badge {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int number;
    private float padding;

    public QBadgeView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        padding = 5 * density;
        paint.setTextSize(11 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        setVisibility(GONE);
    }

    private String text() {
        return number > 99 ? "99+" : number > 0 ? String.valueOf(number) : "";
    }

    // The target is wrapped in a FrameLayout that takes its place, and the badge sits over it.
    @Override
    public Badge bindTarget(View targetView) {
        ViewGroup parent = (ViewGroup) targetView.getParent();
        int index = parent.indexOfChild(targetView);
        parent.removeView(targetView);
        FrameLayout container = new FrameLayout(getContext());
        parent.addView(container, index, targetView.getLayoutParams());
        container.addView(targetView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        container.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        number = badgeNum;
        setVisibility(badgeNum == 0 ? GONE : VISIBLE);
        requestLayout();
        invalidate();
        return this;
    }

    /**
     * Any gravity value becomes the badge's FrameLayout gravity here, while the library accepts
     * only a fixed set of corner and center combinations and throws on any other.
     */
    @Override
    public Badge setBadgeGravity(int gravity) {
        ((FrameLayout.LayoutParams) getLayoutParams()).gravity = gravity;
        requestLayout();
        return this;
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDpValue) {
        this.padding = isDpValue ? padding * density : padding;
        requestLayout();
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        String text = text();
        float height = 2 * padding + (text.isEmpty() ? 0 : paint.getFontSpacing());
        float width = Math.max(height, 2 * padding + paint.measureText(text));
        setMeasuredDimension((int) Math.ceil(width), (int) Math.ceil(height));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getHeight() / 2f;
        paint.setColor(Color.RED);
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), r, r, paint);
        paint.setColor(Color.WHITE);
        canvas.drawText(text(), getWidth() / 2f, r - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
