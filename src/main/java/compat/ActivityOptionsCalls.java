package compat;

import android.app.ActivityOptions;

/**
 * Activity option calls that exist only on newer API levels.
 */
public final class ActivityOptionsCalls {
    private ActivityOptionsCalls() {
    }

    /** Lets the sender of a PendingIntent start the activity from the background (API 34). */
    public static void applyApi34(final ActivityOptions options) {
        options.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
    }

    /** Lets the creator of a PendingIntent start the activity from the background (API 35). */
    public static void applyApi35(final ActivityOptions options) {
        options.setPendingIntentCreatorBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
    }
}
