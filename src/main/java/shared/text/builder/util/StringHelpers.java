package shared.text.builder.util;

import android.os.Environment;

// Outlined string helpers (one minified outline class under several names).
public class StringHelpers {
    public static String buildPath(StringBuilder sb, String suffix) {
        return sb.append(Environment.getExternalStorageDirectory().getPath()).append(suffix).toString();
    }
}
