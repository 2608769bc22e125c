// TK runtime provider: resolves resource names to Android resource ids of the app.
package factory;

import android.content.Context;

public class ResourceFactory {
    public int getResourceId(Context context, String name, String type) {
        if (context == null || name == null || type == null) {
            return 0;
        }
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
