// Stand-in for the 7moor chat SDK (not served; a chat service is not rebuilt): the new-style goods
// card sent along with a chat, built with its Builder.
package com.moor.imkf.model.entity;

import java.util.ArrayList;
import java.util.List;

public class NewCardInfo {
    private final Builder b;

    private NewCardInfo(Builder b) {
        this.b = b;
    }

    @Override
    public String toString() {
        return "NewCardInfo{" + b.title + " / " + b.subTitle + ", " + b.price + ", " + b.attrOne + ", " + b.attrTwo
                + ", " + b.otherOne + ", " + b.otherTwo + ", " + b.otherThree + ", " + b.img + ", " + b.target
                + ", " + b.tags + "}";
    }

    public static class Builder {
        private String title;
        private String subTitle;
        private String price;
        private String img;
        private String target;
        private String otherOne;
        private String otherTwo;
        private String otherThree;
        private NewCardInfoAttrs attrOne;
        private NewCardInfoAttrs attrTwo;
        private List<NewCardInfoTags> tags = new ArrayList<>();

        public Builder() {
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setSub_title(String subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        public Builder setPrice(String price) {
            this.price = price;
            return this;
        }

        public Builder setImg(String img) {
            this.img = img;
            return this;
        }

        public Builder setTarget(String target) {
            this.target = target;
            return this;
        }

        public Builder setAttr_one(NewCardInfoAttrs attrOne) {
            this.attrOne = attrOne;
            return this;
        }

        public Builder setAttr_two(NewCardInfoAttrs attrTwo) {
            this.attrTwo = attrTwo;
            return this;
        }

        public Builder setOther_title_one(String otherOne) {
            this.otherOne = otherOne;
            return this;
        }

        public Builder setOther_title_two(String otherTwo) {
            this.otherTwo = otherTwo;
            return this;
        }

        public Builder setOther_title_three(String otherThree) {
            this.otherThree = otherThree;
            return this;
        }

        public Builder setTags(List<NewCardInfoTags> tags) {
            this.tags = tags;
            return this;
        }

        public NewCardInfo build() {
            return new NewCardInfo(this);
        }
    }
}
