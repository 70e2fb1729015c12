// Stand-in for the 7moor chat SDK (not served; a chat service is not rebuilt): the goods card sent
// along with a chat.
package com.moor.imkf.model.entity;

public class CardInfo {
    private final String img;
    private final String title;
    private final String name;
    private final String price;
    private final String url;

    public CardInfo(String img, String title, String name, String price, String url) {
        this.img = img;
        this.title = title;
        this.name = name;
        this.price = price;
        this.url = url;
    }

    @Override
    public String toString() {
        return "CardInfo{" + title + ", " + name + ", " + price + ", " + img + ", " + url + "}";
    }
}
