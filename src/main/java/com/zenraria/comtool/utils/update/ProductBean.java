/*
 * Read-only with no setters. market holds JSON text that needs a second parse. version is text, so
 * in a string comparison "10" sorts before "9".
 */
package com.zenraria.comtool.utils.update;

/**
 * 最新版本：版本号、更新说明、安装包地址与应用市场列表（JSON 文本）
 */
public class ProductBean {
    private String version;
    private String update_content;
    private String update_url;
    private String market;

    public String getVersion() {
        return version;
    }

    public String getUpdate_content() {
        return update_content;
    }

    public String getUpdate_url() {
        return update_url;
    }

    public String getMarket() {
        return market;
    }
}
