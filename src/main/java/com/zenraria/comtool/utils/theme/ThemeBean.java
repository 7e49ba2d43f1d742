/*
 * Public mutable fields with no accessors; unset ints read 0 and unset strings read null.
 */
package com.zenraria.comtool.utils.theme;

/**
 * 主题：一个入口的类型、跳转目标与图片
 */
public class ThemeBean {
    public int type;
    public String url;
    public int id;
    public String content;
    public String image;
    public String name;
    public String ext;
}
