// Stand-in for the 7moor chat SDK (not served; a chat service is not rebuilt): a link button of the
// new-style goods card.
package com.moor.imkf.model.entity;

public class NewCardInfoTags {
    private String label;
    private String url;

    public void setLabel(String label) {
        this.label = label;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return label + "->" + url;
    }
}
