/*
 * Resolves a string resource and fills its format placeholders with one argument through
 * Context.getString.
 */
package app.text.resources.formatting;

import android.content.Context;

/**
 * Formats string resources with their arguments.
 */
public final class ResourceFormatter {
    private ResourceFormatter() {
    }

    public static String format(Context context, int resId, Object argument) {
        return context.getString(resId, argument);
    }
}
