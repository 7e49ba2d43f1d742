/*
 * Ad record parsed from the ad list response and passed between screens as a Serializable intent
 * extra.
 */
package com.zenraria.manage.admanage;

import java.io.Serializable;

public class Ad implements Serializable {
    public Long id;
    public String title;
    public String image_url;
    public String skip_url;
    public String descript;
    public Integer rate;
    public Integer status; //是否有效
    public Integer type; //广告类型，2为视频
}
