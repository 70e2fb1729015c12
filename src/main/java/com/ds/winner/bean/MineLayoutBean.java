package com.ds.winner.bean;

/**
 * One entry of the grids on the "mine" page: an icon and its text, with either a badge count
 * (order entries) or the icon size in dp (option entries).
 */
public class MineLayoutBean {

    public int icon;
    public String txt;
    public int num;
    public int width;
    public int height;

    public MineLayoutBean(int icon, String txt, int num) {
        this.icon = icon;
        this.txt = txt;
        this.num = num;
    }

    public MineLayoutBean(int icon, String txt, int width, int height) {
        this.icon = icon;
        this.txt = txt;
        this.width = width;
        this.height = height;
    }

    public int getIcon() {
        return icon;
    }

    public String getTxt() {
        return txt;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
