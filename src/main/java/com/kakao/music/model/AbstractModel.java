package com.kakao.music.model;

import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Base of the models and DTOs. They travel in Bundles as Serializable, and toString gives their
 * JSON form for the logs.
 */
public abstract class AbstractModel implements Serializable, Cloneable {

    /**
     * Copies every field of source that this object also declares (same name, assignable type)
     * into this object and returns this. Fields only one side has are left alone.
     */
    public AbstractModel copyProperties(Object source) {
        if (source == null) {
            return this;
        }
        for (Class<?> s = source.getClass(); s != null && s != Object.class; s = s.getSuperclass()) {
            for (Field from : s.getDeclaredFields()) {
                if (Modifier.isStatic(from.getModifiers())) {
                    continue;
                }
                Field to = findField(getClass(), from.getName());
                if (to == null || Modifier.isFinal(to.getModifiers()) || !to.getType().isAssignableFrom(from.getType())) {
                    continue;
                }
                try {
                    from.setAccessible(true);
                    to.setAccessible(true);
                    to.set(this, from.get(source));
                } catch (IllegalAccessException e) {
                    // a field that cannot be reached keeps its value
                }
            }
        }
        return this;
    }

    private static Field findField(Class<?> c, String name) {
        for (; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                if (!Modifier.isStatic(f.getModifiers())) {
                    return f;
                }
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    /** A shallow copy: the copy shares the field values of this model. */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
