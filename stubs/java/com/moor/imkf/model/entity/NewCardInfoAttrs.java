// Stand-in for the 7moor chat SDK (not served; a chat service is not rebuilt): a coloured attribute
// line of the new-style goods card.
package com.moor.imkf.model.entity;

public class NewCardInfoAttrs {
    private String color;
    private String content;

    public NewCardInfoAttrs setColor(String color) {
        this.color = color;
        return this;
    }

    public NewCardInfoAttrs setContent(String content) {
        this.content = content;
        return this;
    }

    @Override
    public String toString() {
        return content + "(" + color + ")";
    }
}
