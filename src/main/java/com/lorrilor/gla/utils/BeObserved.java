package com.lorrilor.gla.utils;

/**
 * Subject side of the observer pair. ObserverManager implements it.
 */
public interface BeObserved {

    /**
     * 添加一个观察者
     * @param obverser
     */
    void add(Observerlistener obverser);

    /**
     * 移除一个观察者
     * @param obverser
     */
    void remve(Observerlistener obverser);

    /**
     * 通知所有观察者更新数据
     */
    void notifyObserver(String gameName);

}
