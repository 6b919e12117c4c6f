/*
 * Turns single-argument callbacks from the main activity into user-facing actions, with the kind
 * fixed at construction choosing the behaviour. Kind 0 logs a download event for the current
 * message type and opens a store link. Kind 1 marks the icon shown, logs a click and opens a link.
 * Kind 2 offers a number in a snackbar, kind 3 shows an error dialog for a string resource id, and
 * any other kind logs a send event and starts a chat intent. The branches read the activity's view
 * model, binding and input fields, and throw if the view model or binding is still uninitialised.
 * Events go through the shared Firebase Analytics instance; when it is null, only a warning is
 * logged under the EventsTracker tag.
 */
package activity;

import analytics.SendEvent;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.veltaza.quickwapp.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.veltaza.quickwapp.view.MainActivity;

import androidx.core.content.ContextCompat;

import databinding.ActivityMainBinding;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import log.Log;

import logging.LogTree;

import snackbar.AnchorListener;
import snackbar.ClickHandler;
import snackbar.ManagerCallback;
import snackbar.SnackbarRecord;
import snackbar.SnackbarWidget;

import tracking.EventsTracker;

import util.SnackbarCoordinator;
import util.Utils;

import viewmodel.ActivityViewModel;

import java.util.Arrays;

/**
 * Implements the Kotlin one-argument function type so one class can serve as several activity
 * callbacks. The argument type depends on the kind: String for 0, 1, 2 and the default, Integer
 * for 3. A mismatched argument fails with ClassCastException at the cast.
 */
public final class ActionHandler implements Function1 {
    /**
     * Selects the branch in invoke; values 0 to 3 have their own cases, and every other value,
     * negative ones included, takes the default branch.
     */
    public final int kind;
    public final MainActivity activity;

    public ActionHandler(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                String storeLink = (String) obj;
                MainActivity mainActivity = this.activity;
                // A null link fails here with a NullPointerException before anything is logged or
                // opened.
                Intrinsics.checkNotNull(storeLink);
                ActivityViewModel viewModel = mainActivity.activityViewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activityViewModel");
                    throw null;
                }
                // Ordinal 0 and ordinal 1 each log their own download event. Any other ordinal
                // throws NoWhenBranchMatchedException, so a new message type needs its own branch
                // here.
                int ordinal = viewModel.messageType.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw new NoWhenBranchMatchedException();
                    }
                    FirebaseAnalytics firebaseAnalytics = EventsTracker.firebaseAnalytics;
                    // Without an analytics instance the event is dropped and only a warning is
                    // logged; the link below is opened either way.
                    if (firebaseAnalytics != null) {
                        firebaseAnalytics.logEvent("BusinessDownload", null);
                    } else {
                        Log.tree.tag("EventsTracker");
                        LogTree.warning();
                    }
                } else {
                    FirebaseAnalytics firebaseAnalytics = EventsTracker.firebaseAnalytics;
                    if (firebaseAnalytics != null) {
                        firebaseAnalytics.logEvent("WhatsAppDownload", null);
                    } else {
                        Log.tree.tag("EventsTracker");
                        LogTree.warning();
                    }
                }
                Utils.openLink(mainActivity, storeLink);
                return Unit.INSTANCE;
            }
            case 1: {
                String link = (String) obj;
                MainActivity mainActivity = this.activity;
                Intrinsics.checkNotNull(link);
                // The icon is marked shown before the event is logged and the link opened, so this
                // step runs even if opening the link later throws.
                mainActivity.markIconShown();
                FirebaseAnalytics firebaseAnalytics = EventsTracker.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent("StatusWappIconClicked", null);
                } else {
                    Log.tree.tag("EventsTracker");
                    LogTree.warning();
                }
                Utils.openLink(mainActivity, link);
                return Unit.INSTANCE;
            }
            case 2: {
                MainActivity mainActivity = this.activity;
                String number = (String) obj;
                Intrinsics.checkNotNullParameter(number, "it");
                // Nothing happens for an empty value or when the phone field already has text. The
                // snackbar only offers number while the field is empty.
                if (number.length() > 0) {
                    ActivityMainBinding binding = mainActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    CharSequence text = binding.phoneEdit.getText();
                    Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
                    if (text.length() == 0) {
                        String offerFormat = mainActivity.getString(R.string.clipboard_number_found);
                        Intrinsics.checkNotNullExpressionValue(offerFormat, "getString(...)");
                        // The message resource is a format string taking number as its only
                        // argument.
                        String offer = String.format(offerFormat, Arrays.copyOf(new Object[]{number}, 1));
                        ActivityMainBinding binding2 = mainActivity.binding;
                        if (binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View view = binding2.scrollView;
                        int[] styleAttrs = SnackbarWidget.STYLE_ATTRS;
                        ViewGroup parentGroup = null;
                        // Walk up the hierarchy to a CoordinatorLayout or the content frame to host the snackbar.
                        do {
                            if (view instanceof CoordinatorLayout) {
                                parentGroup = (ViewGroup) view;
                                break;
                            }
                            if (view instanceof FrameLayout) {
                                if (view.getId() == android.R.id.content) {
                                    parentGroup = (ViewGroup) view;
                                    break;
                                }
                                // A FrameLayout other than the content frame is only a fallback
                                // and the walk goes on. A higher FrameLayout overwrites it, so the
                                // highest one found is used when no CoordinatorLayout or content
                                // frame appears.
                                parentGroup = (ViewGroup) view;
                            }
                            if (view != null) {
                                ViewParent parent = view.getParent();
                                if (parent instanceof View) {
                                    view = (View) parent;
                                } else {
                                    // A parent that is not a View, such as the view root, ends the
                                    // walk.
                                    view = null;
                                }
                            }
                        } while (view != null);
                        // Reached only when no CoordinatorLayout or FrameLayout exists anywhere on
                        // the way up from the scroll view.
                        if (parentGroup == null) {
                            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
                        }
                        Context context = parentGroup.getContext();
                        LayoutInflater inflater = LayoutInflater.from(context);
                        // Reads two style resource ids from the theme; indexes 0 and 1 follow the
                        // order of STYLE_ATTRS, and -1 marks an attribute the theme does not set.
                        // The TypedArray is recycled right after the two reads and must not be
                        // touched afterwards.
                        TypedArray styleAttributes = context.obtainStyledAttributes(SnackbarWidget.STYLE_ATTRS);
                        int buttonStyle = styleAttributes.getResourceId(0, -1);
                        int textViewStyle = styleAttributes.getResourceId(1, -1);
                        styleAttributes.recycle();
                        // If either style is missing, the older design snackbar layout is
                        // inflated; otherwise the Material Components layout is used. attachToRoot
                        // is false, so the view is not added to the parent here.
                        SnackbarContentLayout snackbarContentLayout = (SnackbarContentLayout) inflater.inflate((buttonStyle == -1 || textViewStyle == -1) ? com.google.android.material.R.layout.design_layout_snackbar_include : com.google.android.material.R.layout.mtrl_layout_snackbar_include, parentGroup, false);
                        SnackbarWidget snackbar = new SnackbarWidget(context, parentGroup, snackbarContentLayout, snackbarContentLayout);
                        ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getMessageView().setText(offer);
                        // 4500 ms is only the requested time; the accessibility step below may
                        // lengthen it or make it indefinite.
                        snackbar.duration = 4500;
                        String actionLabel = mainActivity.getString(R.string.clipboard_number_use);
                        // Kind 1 handler carrying the number; it is handed to the action button's
                        // listener below together with the snackbar.
                        ClickHandler actionHandler = new ClickHandler(mainActivity, 1, number);
                        Button actionView = ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getActionView();
                        // With an empty or null label the button is hidden and hasAction is false.
                        // That leaves the content-controls flag out of the timeout request and
                        // skips the pre-API 29 indefinite case.
                        if (!TextUtils.isEmpty(actionLabel)) {
                            snackbar.hasAction = true;
                            actionView.setVisibility(View.VISIBLE);
                            actionView.setText(actionLabel);
                            actionView.setOnClickListener(new ClickHandler(snackbar, 0, actionHandler));
                        } else {
                            actionView.setVisibility(View.GONE);
                            actionView.setOnClickListener(null);
                            snackbar.hasAction = false;
                        }
                        ActivityMainBinding binding3 = mainActivity.binding;
                        if (binding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The snackbar is anchored to the template view only while that view is
                        // attached to a window; otherwise it gets no anchor.
                        if (binding3.templateView.isAttachedToWindow()) {
                            ActivityMainBinding binding4 = mainActivity.binding;
                            if (binding4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            View templateView = binding4.templateView;
                            AnchorListener oldAnchor = snackbar.anchor;
                            // A previously set anchor is detached before the new one replaces it.
                            if (oldAnchor != null) {
                                oldAnchor.detach();
                            }
                            AnchorListener newAnchor = new AnchorListener(snackbar, templateView);
                            // The global layout listener is registered only on an attached view.
                            // The attach-state listener is always registered, so the anchor
                            // receives later attach and detach events.
                            if (templateView.isAttachedToWindow()) {
                                templateView.getViewTreeObserver().addOnGlobalLayoutListener(newAnchor);
                            }
                            templateView.addOnAttachStateChangeListener(newAnchor);
                            snackbar.anchor = newAnchor;
                        }
                        View snackbarView = snackbar.view;
                        Intrinsics.checkNotNullExpressionValue(snackbarView, "getView(...)");
                        // Background and action colours come from app colour resources. The layout
                        // direction is copied from the activity's current configuration, so the
                        // snackbar follows right-to-left locales.
                        snackbarView.setBackgroundColor(ContextCompat.getColor(mainActivity, R.color.snackbar_background));
                        int actionColor = ContextCompat.getColor(mainActivity, R.color.snackbar_action);
                        ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getActionView().setTextColor(actionColor);
                        snackbarView.setLayoutDirection(mainActivity.getResources().getConfiguration().getLayoutDirection());
                        SnackbarCoordinator coordinator = SnackbarCoordinator.getInstance();
                        // An indefinite duration stays; otherwise honour the accessibility timeout.
                        int duration = snackbar.duration;
                        if (duration != Snackbar.LENGTH_INDEFINITE) {
                            AccessibilityManager manager = snackbar.accessibilityManager;
                            // Before API 29, an action with touch exploration on makes the snackbar
                            // indefinite so the button stays reachable.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                // Example: a 4500 ms snackbar with an action asks for controls,
                                // icons and text. The system may return a longer timeout when the
                                // user has set one in the accessibility settings.
                                duration = manager.getRecommendedTimeoutMillis(duration, (snackbar.hasAction ? AccessibilityManager.FLAG_CONTENT_CONTROLS : 0) | AccessibilityManager.FLAG_CONTENT_ICONS | AccessibilityManager.FLAG_CONTENT_TEXT);
                            } else if (snackbar.hasAction && manager.isTouchExplorationEnabled()) {
                                duration = Snackbar.LENGTH_INDEFINITE;
                            }
                        } else {
                            duration = Snackbar.LENGTH_INDEFINITE;
                        }
                        ManagerCallback callback = snackbar.managerCallback;
                        // Queue changes happen under the coordinator's lock. If this callback is
                        // already current, its duration is replaced, pending handler messages for
                        // it are removed, and its timeout is scheduled again.
                        synchronized (coordinator.lock) {
                            if (coordinator.isCurrent(callback)) {
                                SnackbarRecord current = coordinator.current;
                                current.duration = duration;
                                coordinator.handler.removeCallbacksAndMessages(current);
                                coordinator.scheduleTimeout(coordinator.current);
                            } else {
                                // Otherwise the callback becomes the next record. An existing next
                                // record for the same callback, compared by identity, is reused
                                // rather than a second one being created.
                                SnackbarRecord next = coordinator.next;
                                if (next != null && next.callback.get() == callback) {
                                    coordinator.next.duration = duration;
                                } else {
                                    coordinator.next = new SnackbarRecord(duration, callback);
                                }
                                SnackbarRecord current = coordinator.current;
                                // showNext runs here at once when nothing is current, or when
                                // cancelRecord on the current record returns false; when it
                                // returns true, this block does not call showNext.
                                if (current == null || !coordinator.cancelRecord(current, BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_CONSECUTIVE)) {
                                    coordinator.current = null;
                                    coordinator.showNext();
                                }
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 3: {
                // The argument is a string resource id; getString throws
                // Resources.NotFoundException for an id that does not exist.
                Integer messageId = (Integer) obj;
                MainActivity mainActivity = this.activity;
                Intrinsics.checkNotNull(messageId);
                int messageRes = messageId.intValue();
                String title = mainActivity.getString(R.string.dialog_error_title);
                Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                String message = mainActivity.getString(messageRes);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                String buttonText = mainActivity.getString(R.string.dialog_ok);
                Intrinsics.checkNotNullExpressionValue(buttonText, "getString(...)");
                // Title and button text are fixed resources and only the message varies; null is
                // passed as the last argument.
                Utils.showDialog(mainActivity, title, message, buttonText, null);
                return Unit.INSTANCE;
            }
            default: {
                String link = (String) obj;
                MainActivity mainActivity = this.activity;
                Intrinsics.checkNotNull(link);
                ActivityViewModel viewModel = mainActivity.activityViewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activityViewModel");
                    throw null;
                }
                int ordinal = viewModel.messageType.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw new NoWhenBranchMatchedException();
                    }
                    String message = mainActivity.messageInput;
                    SendEvent event = SendEvent.SEND_BUSINESS;
                    SendEvent eventWithText = SendEvent.SEND_BUSINESS_WITH_TEXT;
                    Intrinsics.checkNotNullParameter(message, "<this>");
                    // An empty message logs the plain send event and a non-empty one logs the
                    // with-text variant; a null message fails the check just above with an
                    // exception.
                    if (message.length() != 0) {
                        event = eventWithText;
                    }
                    FirebaseAnalytics firebaseAnalytics = EventsTracker.firebaseAnalytics;
                    if (firebaseAnalytics != null) {
                        firebaseAnalytics.logEvent(event.eventName, null);
                    } else {
                        Log.tree.tag("EventsTracker");
                        LogTree.warning();
                    }
                } else {
                    String message = mainActivity.messageInput;
                    SendEvent event = SendEvent.SEND;
                    SendEvent eventWithText = SendEvent.SEND_WITH_TEXT;
                    Intrinsics.checkNotNullParameter(message, "<this>");
                    if (message.length() != 0) {
                        event = eventWithText;
                    }
                    FirebaseAnalytics firebaseAnalytics = EventsTracker.firebaseAnalytics;
                    if (firebaseAnalytics != null) {
                        firebaseAnalytics.logEvent(event.eventName, null);
                    } else {
                        Log.tree.tag("EventsTracker");
                        LogTree.warning();
                    }
                }
                // link is parsed as a URI and opened with ACTION_VIEW, limited to the package that
                // matches the message type.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                ActivityViewModel viewModel2 = mainActivity.activityViewModel;
                if (viewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activityViewModel");
                    throw null;
                }
                int ordinal2 = viewModel2.messageType.ordinal();
                String packageName;
                // Ordinal 0 targets the regular app package and ordinal 1 the business one; any
                // other ordinal throws before the intent is sent.
                if (ordinal2 != 0) {
                    if (ordinal2 != 1) {
                        throw new NoWhenBranchMatchedException();
                    }
                    packageName = "com.whatsapp.w4b";
                } else {
                    packageName = "com.whatsapp";
                }
                // Fixing the package means no chooser appears; if that package is not installed,
                // startActivity throws ActivityNotFoundException.
                intent.setPackage(packageName);
                mainActivity.startActivity(intent);
                // pendingClear is set only after startActivity returns, so it stays unchanged when
                // the start throws.
                mainActivity.pendingClear = true;
                return Unit.INSTANCE;
            }
        }
    }
}
