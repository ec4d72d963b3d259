/*
 * Callback that ObserverManager calls with the game name given to notifyObserver.
 */
package com.lorrilor.gla.utils;

public interface Observerlistener {

    /**
     * 更新数据
     */
    void observerUpData(String gameName);
}
