package com.rallalio.mylibrary.base;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Finds the ViewBinding type argument of cls (walking up its superclasses) and calls that
 * binding's static inflate method with the given parameter types and arguments.
 */
class BindingUtil {

    @SuppressWarnings("unchecked")
    static <T> T inflate(Class<?> cls, Class<?>[] types, Object... args) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                if (arg instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) arg)) {
                    try {
                        return (T) ((Class<?>) arg).getMethod("inflate", types).invoke(null, args);
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException("cannot inflate " + arg, e);
                    }
                }
            }
        }
        throw new IllegalStateException("no ViewBinding type argument on " + cls);
    }
}
