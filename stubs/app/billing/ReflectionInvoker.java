// Stand-in for the reflective call helper that the billing service connection in app/billing calls.
package app.billing;

import android.content.Context;

import java.lang.reflect.Method;

public final class ReflectionInvoker {
    private ReflectionInvoker() {
    }

    /**
     * Calls a static method of the named class with the given arguments, each parameter typed as its
     * argument's class (or its interfaces); null when the class or the method isn't there.
     */
    public static Object invokeStatic(Context context, String className, String methodName, Object receiver,
            Object... args) throws ReflectiveOperationException {
        Class<?> type = CategoryListAdapter.findClass(className);
        if (type == null) {
            return null;
        }
        for (Method method : type.getMethods()) {
            if (method.getName().equals(methodName) && method.getParameterCount() == args.length) {
                Class<?>[] params = method.getParameterTypes();
                boolean fits = true;
                for (int i = 0; i < args.length; i++) {
                    fits &= args[i] == null ? !params[i].isPrimitive() : params[i].isInstance(args[i]);
                }
                if (fits) {
                    return method.invoke(receiver, args);
                }
            }
        }
        return null;
    }
}
