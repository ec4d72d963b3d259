/*
 * Single shared observer registry: getInstance creates it lazily with double-checked locking, and
 * notifyObserver passes a game name to each registered listener in the order added.
 */
package com.lorrilor.gla.utils;

import java.util.ArrayList;
import java.util.List;

public class ObserverManager implements BeObserved{

    private static ObserverManager manager=null;
    private List<Observerlistener> list=new ArrayList<>();

    public static ObserverManager getInstance(){
        if(manager==null){
            synchronized (ObserverManager.class){
                if(manager==null){
                    manager=new ObserverManager();
                }
            }
        }
        return manager;
    }

    @Override
    public void add(Observerlistener obverser) {
        // Duplicates are kept and notified twice; remve removes only the first match.
        list.add(obverser);
    }

    @Override
    public void remve(Observerlistener obverser) {
        if(list.contains(obverser)){
            list.remove(obverser);
        }
    }

    @Override
    public void notifyObserver(String gameName) {
        for(Observerlistener observerlistener:list){
            observerlistener.observerUpData(gameName);
        }
    }

}
