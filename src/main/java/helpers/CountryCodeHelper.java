package helpers;

import com.hbb20.CountryCodePicker;

/**
 * The dial code of a country picker, appended to builder (which holds "+").
 */
public final class CountryCodeHelper {

    public static String buildCountryCode(CountryCodePicker picker, StringBuilder builder) {
        return builder.append(picker.getSelectedCountryCode()).toString();
    }
}
