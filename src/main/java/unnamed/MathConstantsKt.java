/*
 * Empty static methods that only carry SinceKotlin 1.2 annotations for the E and PI constants.
 */
package unnamed;

import kotlin.SinceKotlin;

public class MathConstantsKt {
    @SinceKotlin(version = "1.2")
    public static void getE$annotations(){}

    @SinceKotlin(version = "1.2")
    public static void getPI$annotations(){}
}
