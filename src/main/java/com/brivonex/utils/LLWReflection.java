package com.brivonex.utils;

/**
 * Calls a method on a module's ThirdSDK singleton, com.brivonex.MODULE.ThirdSDK.getInstance().
 */
public class LLWReflection {

    /**
     * Returns the method's result. A missing class or method, or an exception in the call, prints
     * its stack trace and gives null.
     */
    public static Object invoke(String module, String method, Class<?>[] argTypes, Object[] args) {
        try {
            Class<?> clazz = Class.forName("com.brivonex." + module + ".ThirdSDK");
            Object instance = clazz.getMethod("getInstance").invoke(null);
            return clazz.getMethod(method, argTypes).invoke(instance, args);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Object invoke(String module, String method) {
        return invoke(module, method, new Class<?>[0], new Object[0]);
    }
}
