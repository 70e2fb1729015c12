/*
 * Holds one evaluation: author nickname and icon, text, images, a star count and creation time.
 */
package com.ds.winner.bean;

public class GoodsEvaluateListsBean {

    public String id;
    public String nickName;
    public String headIcon;
    public String content;
    public String images;
    public int star;
    public String createTime;
}
