/*
 * Writes an object to a file with Java serialization and reads it back; both methods print errors
 * instead of throwing, and the reader returns null on any failure.
 */
package com.zallavex.lesscode.core;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SerializeLess {

    public static <T> void $se(String fileName, T obj) {
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(new FileOutputStream(fileName));
            oos.writeObject(obj);
            // The close in finally covers the path where an exception skipped this line.
            oos.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (oos != null) {
                try {
                    oos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T $de(String fileName) {
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        T obj = null;

        try {
            fis = new FileInputStream(fileName);
            ois = new ObjectInputStream(fis);
            // The cast is unchecked, so a wrong type surfaces as ClassCastException at the
            // caller's assignment, not in this catch.
            obj = (T) ois.readObject();
            ois.close();
        } catch (Exception e) {
            obj = null;
            e.printStackTrace();
        } finally {
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return obj;
    }
}
