/*
 * Wraps a single likegame String that the only constructor requires; the setter can replace it
 * later and toString prints it in quotes.
 */
package com.lorrilor.gla.model.bean;

public class LikeGameBean {
    private String likegame;

    public LikeGameBean(String likegame) {
        this.likegame = likegame;
    }

    @Override
    public String toString() {
        return "LikeGameBean{" +
                "likegame='" + likegame + '\'' +
                '}';
    }

    public String getLikegame() {
        return likegame;
    }

    public void setLikegame(String likegame) {
        this.likegame = likegame;
    }
}
