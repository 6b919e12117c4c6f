/*
 * Lists the ad events the app reports to analytics.
 */
package analytics;

import java.util.Locale;

/** Ad events logged to analytics. */
public enum AnalyticsEvent {
    AD_CLICKED,
    AD_FAILED_TO_LOAD,
    AD_VIDEO_STARTED,
    AD_VIDEO_PLAYED,
    AD_VIDEO_ENDED,
    OPEN_APP_AD_LOAD_FAILURE;

    /**
     * Locale.ROOT keeps the lower-casing independent of the device locale, so AD_CLICKED is always
     * logged as ad_clicked.
     */
    public final String eventName = name().toLowerCase(Locale.ROOT);
}
