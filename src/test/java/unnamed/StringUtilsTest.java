/*
 * Checks that StringUtils.isBlank treats null, empty and whitespace-only strings as blank, and
 * padded JSON text as not blank.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringUtilsTest {

    @Test
    public void blankIsNullEmptyOrOnlyBlanks() {
        assertTrue(StringUtils.isBlank(null));
        assertTrue(StringUtils.isBlank(""));
        assertTrue(StringUtils.isBlank(" \n\t "));
        assertFalse(StringUtils.isBlank(" {\"code\":0} "));
    }
}
