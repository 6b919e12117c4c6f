/*
 * Names each way a send can be reported, with one constant for each combination.
 */
package analytics;

import java.util.Locale;

/** What a send is logged as: the app's type, with or without a message. */
public enum SendEvent {
    SEND,
    SEND_WITH_TEXT,
    SEND_BUSINESS,
    SEND_BUSINESS_WITH_TEXT;

    /**
     * Lower-cased with Locale.ROOT as in AnalyticsEvent, so SEND_BUSINESS_WITH_TEXT becomes
     * send_business_with_text.
     */
    public final String eventName = name().toLowerCase(Locale.ROOT);
}
