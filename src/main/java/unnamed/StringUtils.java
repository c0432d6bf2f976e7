package unnamed;

import com.garsafen.base.utils.StringUtilsKt;

/**
 * String checks for the Java-style callers.
 */
public final class StringUtils {

    /**
     * True for null, "" and text made only of blanks (characters up to the space), as the base
     * library's isNullOrEmpty reads it.
     */
    public static boolean isBlank(CharSequence text) {
        // The null check comes first because toString needs an object. The blank rule is the base
        // library's.
        return text == null || StringUtilsKt.isNullOrEmpty(text.toString());
    }
}
