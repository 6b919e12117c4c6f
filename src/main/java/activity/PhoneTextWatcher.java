/*
 * Copies an edit field into the main activity after each change, with the kind fixed at
 * construction choosing the field. Kind 0 copies the text into messageInput. Any other kind copies
 * it into phoneInput and then replaces it with a version formatted for selectedCountryCode. Only
 * afterTextChanged does work; the other callbacks return at once.
 */
package activity;

import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.TextWatcher;

import com.veltaza.quickwapp.view.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PhoneTextWatcher implements TextWatcher {
    public final int kind;
    public final MainActivity activity;

    public PhoneTextWatcher(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    private final void beforeMessageChanged(int start, int count, int after, CharSequence text) {}

    private final void beforeNumberChanged(int start, int count, int after, CharSequence text) {}

    private final void onMessageChanged(int start, int before, int count, CharSequence text) {}

    private final void onNumberChanged(int start, int before, int count, CharSequence text) {}

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.kind) {
            case 0:
                // String.valueOf turns a null Editable into the text null rather than throwing.
                this.activity.messageInput = String.valueOf(editable);
                return;
            default:
                MainActivity mainActivity = this.activity;
                mainActivity.phoneInput = String.valueOf(editable);
                String number = mainActivity.phoneInput;
                String countryCode = mainActivity.selectedCountryCode;
                if (countryCode != null) {
                    // selectedCountryCode is passed as the default country ISO. A null result keeps the
                    // raw text. selectedCountryCode must be set before typing, or this throws.
                    String formatted = PhoneNumberUtils.formatNumber(number, countryCode);
                    if (formatted != null) {
                        // Only the activity field is replaced; the Editable is untouched, so this
                        // does not trigger further text callbacks. Example: 2125550123 with
                        // country US becomes (212) 555-0123.
                        mainActivity.phoneInput = formatted;
                        return;
                    }
                    // When formatting returns null, phoneInput keeps the raw text copied above.
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("selectedCountryCode");
                throw null;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
        switch (this.kind) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        switch (this.kind) {
            case 0:
                return;
            default:
                return;
        }
    }
}
