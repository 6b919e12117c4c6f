/*
 * Static helpers that open a URL in another app, show a one-button dialog and compare two values
 * that may be null.
 */
package util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.Objects;

public final class Utils {
    public static void openLink(Context context, String url) {
        // startActivity throws ActivityNotFoundException when no installed app handles the URL.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** A dialog with one button; the listener, if any, runs when it is pressed. */
    public static void showDialog(Activity activity, String title, String message, String button, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton(button, listener).show();
    }

    public static boolean equal(Object a, Object b) {
        // Two nulls count as equal, while a null and a value do not.
        return Objects.equals(a, b);
    }
}
