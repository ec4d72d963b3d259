/*
 * Contract with two text-taking methods st and sl, a toNext step taking a from string, and a name
 * getter.
 */
package com.lorrilor.gla.view.implview;

public interface CommonView {

    void st(String text);

    void sl(String text);

    void toNext(String from);

    /**
     * 获取名称
     *
     * @return name
     */
    String getName();
}
