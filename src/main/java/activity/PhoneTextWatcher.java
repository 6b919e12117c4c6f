package activity;

import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.TextWatcher;

import com.veltaza.quickwapp.view.MainActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * kind 0 mirrors the message field into messageInput. Any other kind mirrors the phone field into
 * phoneInput.
 */
public final class PhoneTextWatcher implements TextWatcher {
    public final int kind;
    public final MainActivity activity;

    public PhoneTextWatcher(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    private final void beforeMessageChanged(int start, int count, int after, CharSequence text) {}

    private final void beforeNumberChanged(int start, int count, int after, CharSequence text) {}

    private final void onMessageChanged(int start, int before, int count, CharSequence text) {}

    private final void onNumberChanged(int start, int before, int count, CharSequence text) {}

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.kind) {
            case 0:
                this.activity.messageInput = String.valueOf(editable);
                return;
            default:
                MainActivity mainActivity = this.activity;
                // The raw text is stored first, so phoneInput is still set when formatting fails.
                mainActivity.phoneInput = String.valueOf(editable);
                String str = mainActivity.phoneInput;
                String str2 = mainActivity.selectedCountryCode;
                if (str2 != null) {
                    // selectedCountryCode is passed as the default country ISO. A null result keeps the
                    // raw text. selectedCountryCode must be set before typing, or this throws.
                    String formatNumber = PhoneNumberUtils.formatNumber(str, str2);
                    if (formatNumber != null) {
                        // The formatted text is kept only in the field and never written back to
                        // the Editable, so the watcher is not triggered again.
                        mainActivity.phoneInput = formatNumber;
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("selectedCountryCode");
                throw null;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.kind) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.kind) {
            case 0:
                return;
            default:
                return;
        }
    }
}
