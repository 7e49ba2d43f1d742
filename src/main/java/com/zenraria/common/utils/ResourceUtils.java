/*
 * Looks up resource ids by name in the app's own package and creates objects by class name through
 * reflection.
 */
package com.zenraria.common.utils;

import app.AppContext;

public class ResourceUtils {

    /**
     * 根据图片名获取res下drawable文件夹下的图片资源ID
     */
    public static int getDrawableId(String name) {
        // getIdentifier returns 0 when no drawable has this name.
        return AppContext.context.getResources().getIdentifier(name, "drawable", AppContext.context.getPackageName());
    }

    public static int getStringId(String name) {
        return AppContext.context.getResources().getIdentifier(name, "string", AppContext.context.getPackageName());
    }

    /**
     * 创建实例
     */
    public static <E> E createInstance(String name) {
        try {
            // Needs an accessible no-argument constructor, and any failure yields null. The cast
            // is unchecked, so a wrong type only fails where the caller uses the result.
            return (E) Class.forName(name).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
