package org.norrivan;

import android.view.View;

import org.norrivan.view.annotation.Bind;
import org.norrivan.view.annotation.BindAdapter;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/**
 * Fills the annotated fields of target, declared on its class or any of its own superclasses,
 * from the views under root: a @Bind field gets the view with that id, a @BindAdapter field gets a
 * new object of the field's type built by its (View) constructor on that view. With a parentId the
 * view is looked up inside the view of that id.
 */
public class InjectViews {

    public static void bind(Object target, View root) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            String name = c.getName();
            if (name.startsWith("java.") || name.startsWith("android.")) {
                break;
            }
            for (Field field : c.getDeclaredFields()) {
                Bind bind = field.getAnnotation(Bind.class);
                BindAdapter bindAdapter = field.getAnnotation(BindAdapter.class);
                if (bind == null && bindAdapter == null) {
                    continue;
                }
                int id = bind != null ? bind.value() : bindAdapter.value();
                int parentId = bind != null ? bind.parentId() : bindAdapter.parentId();
                View parent = parentId == 0 ? root : root.findViewById(parentId);
                View view = parent == null ? null : parent.findViewById(id);
                try {
                    field.setAccessible(true);
                    if (bind != null) {
                        field.set(target, view);
                    } else {
                        if (view == null) {
                            throw new IllegalStateException("no view for @BindAdapter field " + field);
                        }
                        Constructor<?> constructor = field.getType().getDeclaredConstructor(View.class);
                        constructor.setAccessible(true);
                        field.set(target, constructor.newInstance(view));
                    }
                } catch (ReflectiveOperationException | IllegalArgumentException e) {
                    throw new IllegalStateException("cannot bind field " + field, e);
                }
            }
        }
    }
}
