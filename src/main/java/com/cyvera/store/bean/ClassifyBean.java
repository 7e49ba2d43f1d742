/*
 * Serializable three-level category tree. A ClassifyBean carries a cid, a name and its
 * ClassifyBean2 children, and each of those holds named ClassifyBean3 leaves with an image. There
 * are no setters or constructors, so the values cannot be changed through this API.
 */
package com.cyvera.store.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A category with its sub-categories (ClassifyBean2) and their leaves (ClassifyBean3).
 */
public class ClassifyBean implements Serializable {
    private int cid;
    private String name;
    private List<ClassifyBean2> data;

    public int getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }

    public List<ClassifyBean2> getData() {
        return data;
    }

    /**
     * Static nested, so it serializes without a reference to an enclosing ClassifyBean.
     */
    public static class ClassifyBean2 implements Serializable {
        private String name;
        private List<ClassifyBean3> data;

        public String getName() {
            return name;
        }

        public List<ClassifyBean3> getData() {
            return data;
        }

        /**
         * Leaf level, and the only level that carries an image.
         */
        public static class ClassifyBean3 implements Serializable {
            private String name;
            private String image;

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }
        }
    }
}
