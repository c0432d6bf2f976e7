/*
 * Static hooks for the create and prepare menu callbacks of a MenuProvider; both bodies are empty,
 * so the provider is never called.
 */
package unnamed;

import android.view.Menu;

import androidx.core.view.MenuProvider;

public final class MenuProviderDispatcher {

    public static void onCreateMenu(
            MenuProvider provider,
            Menu menu
    ) {
    }

    public static void onPrepareMenu(
            MenuProvider provider,
            Menu menu
    ) {
    }
}
