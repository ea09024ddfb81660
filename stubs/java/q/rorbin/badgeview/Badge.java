// Stand-in for BadgeView's Badge interface.
package q.rorbin.badgeview;

import android.view.View;

/**
 * Declares only four of the library's methods.
 */
public interface Badge {
    Badge bindTarget(View targetView);

    Badge setBadgeNumber(int badgeNum);

    Badge setBadgeGravity(int gravity);

    Badge setBadgePadding(float padding, boolean isDpValue);
}
