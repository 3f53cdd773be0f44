// Stand-in for the app's shrunk copy of the Kotlin standard library: hands on to kotlin-stdlib.
package kotlin.collections;

import java.util.List;

public final class l {
    public static Object j(List<?> list) {
        return CollectionsKt.lastOrNull(list);
    }

    public static Object h(List<?> list) {
        return CollectionsKt.firstOrNull(list);
    }
}
