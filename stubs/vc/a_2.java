// Stand-in for Gson's internal type helpers ($Gson$Types) that the decompiled TypeToken (ad.a_2) calls;
// each hands on to Gson's public TypeToken, which canonicalizes, resolves and prints types the same way.
package vc;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public final class a_2 {
    private a_2() {}

    /** canonicalize */
    public static Type a(Type type) {
        return TypeToken.get(type).getType();
    }

    /** getRawType */
    public static Class<?> e(Type type) {
        return TypeToken.get(type).getRawType();
    }

    /** equals */
    public static boolean c(Type a, Type b) {
        return TypeToken.get(a).equals(TypeToken.get(b));
    }

    /** typeToString */
    public static String i(Type type) {
        return TypeToken.get(type).toString();
    }
}
